/*
 * Lists ArticleDetailBean records as item_set_favou rows. getView inflates a row only when none is
 * recycled, finds its TextViews into a FavouItem stored as the row's tag, and on every call sets
 * the title and time from the bean at that position. A null list gives zero rows, null items and
 * id -1, and getView then returns null.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.ArticleDetailBean;

import java.util.ArrayList;

public class SettingFavouAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ArticleDetailBean> beanList;

	public SettingFavouAdapter(Context context,
			ArrayList<ArticleDetailBean> beanList) {
		// The list is kept by reference, so the adapter shows whatever the caller's list holds at
		// the next redraw.
		this.mContext = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public ArticleDetailBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList != null) {
			FavouItem item = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_set_favou, null);
				item = new FavouItem();
				item.title = (TextView) convertView
						.findViewById(R.id.text_set_favou_item_title);
				item.mode = (TextView) convertView
						.findViewById(R.id.text_set_favou_item_mode);
				item.time = (TextView) convertView
						.findViewById(R.id.text_set_favou_item_time);
				convertView.setTag(item);
			}
			// A recycled row already carries its FavouItem, so the cast always finds the holder
			// set when that row was inflated.
			item = (FavouItem) convertView.getTag();
			ArticleDetailBean bean = beanList.get(position);
			item.title.setText(bean.getTitle());
			item.time.setText(bean.getTime());
			return convertView;
		}
		return null;
	}

	/**
	 * Holder whose views are found once, right after inflation.
	 */
	class FavouItem {
		private TextView title;
		private TextView mode;
		private TextView time;
	}

}
