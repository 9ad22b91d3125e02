/*
 * Shows WlwzWmwzBean records in item_wlwz_wmwz rows: title, submit time cut at its first space,
 * type, status, handling department and user rating. getView inflates a row only when none is
 * recycled, builds a ViewHolder that looks up all six TextViews once, and stores it as the tag.
 * The views are refilled from the bean at that position on every call. A null list gives zero
 * rows, null items and id 0.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.WlwzWmwzBean;

import java.util.ArrayList;

public class WlwzWmwzAdapter extends BaseAdapter {
	private ArrayList<WlwzWmwzBean> beanList;
	private Context context;

	public WlwzWmwzAdapter(Context context, ArrayList<WlwzWmwzBean> beanList) {
		this.beanList = beanList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public WlwzWmwzBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList != null){
			if (convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_wlwz_wmwz, null);
				ViewHolder vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			WlwzWmwzBean bean = beanList.get(position);
			vh.text_title.setText(bean.biaoti);
			// subTime must not be null, because indexOf is called on it right away.
			String time = bean.subTime;
			// Keeps only the text before the first space, so "ab cd" shows "ab". A subTime without
			// a space is shown whole.
			vh.text_tiem.setText(time.indexOf(" ") < 0 ? time : time.substring(0,time.indexOf(" ")));
			vh.text_type.setText(bean.XJLX);
			vh.text_state.setText(bean.status);
			// The department and rating labels are joined by string concatenation, so a null
			// orgName or satisfied shows as the label followed by the word null.
			vh.text_com.setText("受理部门："+bean.orgName);
			vh.text_ping.setText("用户评价："+bean.satisfied);
			return convertView;
		}
		return null;
	}
	
	/**
	 * Finds all six views once, in its constructor, so getView only sets their text.
	 */
	class ViewHolder{
		private TextView text_title;
		private TextView text_tiem;
		private TextView text_type;
		private TextView text_state;
		private TextView text_com;
		private TextView text_ping;
		
		ViewHolder(View view){
			this.text_title = (TextView) view.findViewById(R.id.text_wmwz_title);
			this.text_tiem = (TextView) view.findViewById(R.id.text_wmwz_tiem);
			this.text_type = (TextView) view.findViewById(R.id.text_wmwz_type);
			this.text_state = (TextView) view.findViewById(R.id.text_wmwz_state);
			this.text_com = (TextView) view.findViewById(R.id.text_wmwz_com);
			this.text_ping = (TextView) view.findViewById(R.id.text_wmwz_ping);
		}
	}

}
