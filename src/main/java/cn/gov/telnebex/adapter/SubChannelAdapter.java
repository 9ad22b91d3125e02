/*
 * Lists each SubChannelBean's name in item_telnebex_des_list rows, reusing the same layout and
 * title view id as SearchListAdapter. A row is inflated only when no recycled view is passed in,
 * its title view is cached in a ViewHolder tag, and the text is reset from getName on every call.
 * A null list gives zero rows, null items and id -1.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.SubChannelBean;

import java.util.ArrayList;

public class SubChannelAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SubChannelBean> beanList;

	/**
	 * The list is stored by reference and never copied here.
	 */
	public SubChannelAdapter(Context context, ArrayList<SubChannelBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public SubChannelBean getItem(int position) {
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
				convertView = LayoutInflater.from(context).inflate(R.layout.item_telnebex_des_list, null);
				holder = new ViewHolder();
				holder.title = (TextView)convertView.findViewById(R.id.text_hk_info_des_list_title);					
				convertView.setTag(holder);
			}
			// A recycled row already carries its holder, so the title view is reused without
			// another lookup.
			holder = (ViewHolder)convertView.getTag();
			SubChannelBean bean = beanList.get(position);
			holder.title.setText(bean.getName());
			return convertView;
		} 
		return null;
	}
	/**
	 * Holds the one title view, found once after inflation.
	 */
	class ViewHolder{
		private TextView title;
	}
}
