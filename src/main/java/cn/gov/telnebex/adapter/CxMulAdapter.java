/*
 * Binds a list of CxMulBean records to rows of the item_cx_mul layout, the same layout
 * CxBjggAdapter uses, filling title, case code, matter type, status and a labelled unit. The list
 * reference is shared by getCount, getItem, getItemId and getView, and each of them checks it for
 * null first. Recycled rows carry their ViewHolder in the view's tag, so only newly inflated rows
 * look up their five text views.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.CxMulBean;

import java.util.ArrayList;

public class CxMulAdapter extends BaseAdapter {

	private ArrayList<CxMulBean>			beanList					;
	private Context							context						;
	
	public CxMulAdapter(Context context, ArrayList<CxMulBean> beanList) {
		this.beanList = beanList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public CxMulBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		if(beanList == null) {
			return view;
		}

		ViewHolder vh = null;
		if(convertView == null) {
			// Because the layout is shared with CxBjggAdapter, the same five view ids are looked
			// up by the holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cx_mul, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		CxMulBean bean = beanList.get(position);
		vh.text_cx_mul_title.setText(bean.BIAOTINAME);
		// The second view, named text_cx_mul_tiem, receives CASE_CODE here rather than a time.
		vh.text_cx_mul_tiem.setText(bean.CASE_CODE);
		vh.text_cx_mul_type.setText(bean.MATTER_TYPE);
		vh.text_cx_mul_state.setText(bean.STUTAS);
		// The unit is appended to a fixed label; a null DO_UNIT prints as "null" after it.
		vh.text_cx_mul_com.setText("处理单位：" + bean.DO_UNIT);
		
		return convertView;
	}

	class ViewHolder {
		
		private TextView text_cx_mul_title		;
		private TextView text_cx_mul_tiem			;
		private TextView text_cx_mul_type		;
		private TextView text_cx_mul_state		;
		private TextView text_cx_mul_com		;
		
		ViewHolder(View view) {
			
			text_cx_mul_title = (TextView) view.findViewById(R.id.text_cx_mul_title);
			text_cx_mul_tiem = (TextView) view.findViewById(R.id.text_cx_mul_tiem);
			text_cx_mul_type = (TextView) view.findViewById(R.id.text_cx_mul_type);
			text_cx_mul_state = (TextView) view.findViewById(R.id.text_cx_mul_state);
			text_cx_mul_com = (TextView) view.findViewById(R.id.text_cx_mul_com);
			
		}
		
	}
}
