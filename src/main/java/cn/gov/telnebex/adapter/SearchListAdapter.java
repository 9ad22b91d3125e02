/*
 * Binds an ArrayList of MainTopNewsBean to list rows. A row is inflated only when no recycled view
 * is passed in, and its title TextView is kept in a ViewHolder set as the row's tag. Each getView
 * call reads the holder back and sets the text from getTitle at that position. A null list gives
 * zero rows, null items and id -1.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.MainTopNewsBean;

import java.util.ArrayList;

/**
 * Shows only each news bean's title. It shares item_telnebex_des_list with SubChannelAdapter.
 */
public class SearchListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MainTopNewsBean> beanList;

	/**
	 * The list is stored by reference, so changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	public SearchListAdapter(Context context, ArrayList<MainTopNewsBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public MainTopNewsBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList != null) {
			ViewHolder holder = null;
			if (convertView == null) {
				// With a null root, the layout's root element is inflated without parent layout
				// params, so its layout_ attributes are not applied against the list.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_telnebex_des_list, null);
				holder = new ViewHolder();
				holder.title = (TextView)convertView.findViewById(R.id.text_hk_info_des_list_title);					
				convertView.setTag(holder);
			}
			holder = (ViewHolder)convertView.getTag();
			MainTopNewsBean bean = beanList.get(position);
			holder.title.setText(bean.getTitle());
			return convertView;
		} 
		return null;
	}
	/**
	 * Holds the one title view, found once when the row is inflated.
	 */
	class ViewHolder{
		private TextView title;
	}
}
