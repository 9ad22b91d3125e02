/*
 * Shows each ModeBean as an item_order_list row with its name and a selected or unselected marker.
 * Tapping the name passes the bean's id to ProjectUtil.gotoMode. Tapping the marker flips isOrder,
 * redraws the list, and rewrites orderId values through xUtils DbUtils. Stored beans with orderId
 * below 100 make up the ordered set, and a deselected bean is given 100, which puts it outside
 * that set.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.ProjectUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private ArrayList<ModeBean> beanList;
	private Context mContext;

	public OrderListAdapter(Context context, ArrayList<ModeBean> beanList) {
		this.mContext = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public ModeBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList != null) {
			OrderItem item = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_order_list, null);
				item = new OrderItem();
				item.check = (ImageView) convertView
						.findViewById(R.id.image_order_item);
				item.name = (TextView) convertView
						.findViewById(R.id.text_order_item);
				convertView.setTag(item);
			}
			item = (OrderItem) convertView.getTag();
			final ModeBean bean = beanList.get(position);
			item.name.setText(bean.getName());
			// The marker background follows isOrder, so a toggle becomes visible when
			// notifyDataSetChanged redraws the row.
			if (bean.isOrder()) {
				item.check.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.selected));
			} else {
				item.check.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.unselected));
			}
			// Both listeners are set again on every getView call, so a recycled row always acts on
			// the bean now at its position, captured as the final bean.
			item.name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ProjectUtil.gotoMode(mContext, bean.getId());
				}
			});
			item.check.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点击后选中改变
					bean.setOrder(!bean.isOrder());
					// 改变数据库
					notifyDataSetChanged();
					// Any exception from the query or the saves is caught and only logged, so the
					// in-memory toggle stays even when the database write fails.
					DbUtils dbHelper = DbUtils.create(mContext);
					try {
						// 获取已排序的列表
						List<ModeBean> list = dbHelper.findAll(Selector
								.from(ModeBean.class)
								.where("orderId", "<", 100)
								.orderBy("orderId", false));
						// On select, the bean is not yet saved and so is absent from the list. With
						// an empty list the bean takes slot 0.
						int lastIndex = list.size()-1;
						// Worked case: with three ordered beans, lastIndex is 2; the bean at list
						// position 2 gets orderId 3 and the newly selected bean gets orderId 2.
						if (bean.isOrder()) { // 选中	
							if (lastIndex < 0)
								lastIndex = 0;
							else
								list.get(lastIndex).setOrderId(lastIndex+1);
							bean.setOrderId(lastIndex);
						} else {
							// The bean's old orderId is read before it is replaced with 100.
							// Worked case: with beans at positions 0 to 3 holding orderIds 0 to 3,
							// deselecting the bean with orderId 1 lowers positions 2 and 3 to
							// orderIds 1 and 2.
							int index = bean.getOrderId();
							bean.setOrderId(100);
							for (int i = index + 1; i < list.size(); i++) {
								ModeBean later = list.get(i);
								later.setOrderId(later.getOrderId() - 1);
							}
						}
						dbHelper.saveOrUpdateAll(list); // 保存或更新列表
						// The bean is saved after the list. If the list holds a stored copy of the
						// same row with its old orderId, the bean's new value is written last and
						// wins.
						dbHelper.saveOrUpdate(bean);
					} catch (Exception e) {
						LogUtil.Print("Order List Adapter Update Exception!");
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}
		return null;
	}

	/**
	 * Holder kept in the row's tag; name and check are filled right after inflating the row.
	 */
	class OrderItem {
		private TextView name;
		private ImageView check;
	}

}
