/*
 * Backs a list of titles with one item_hk_info row each, reusing rows through a ViewHolder kept in
 * the row's tag.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;

import java.util.ArrayList;

/**
 * Shows one title per row. The list is the caller's own, so a change to it shows after
 * notifyDataSetChanged.
 */
public class TelnebexInfoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> strList;

	public TelnebexInfoAdapter(Context context, ArrayList<String> strList) {
		this.context = context;
		this.strList = strList;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, and getItem likewise gives null for it.
		return strList == null ? 0 : strList.size();
	}

	@Override
	public String getItem(int position) {
		return strList == null ? null : strList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when none is offered for reuse. A reused row already carries its
		// holder, so findViewById runs once per row.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the layout params set on the row's root in the
			// XML.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hk_info, null);
			holder.title = (TextView) convertView.findViewById(R.id.text_hk_info_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(strList.get(position));
		return convertView;
	}

	class ViewHolder {
		private TextView title;
	}
}
