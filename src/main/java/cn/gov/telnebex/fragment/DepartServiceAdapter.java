/*
 * Turns a list of DepartServiceBean into rows. Each row shows a unit's full name followed by its
 * project count in parentheses, and row views are reused through a ViewHolder kept in the view
 * tag.
 */
package cn.gov.telnebex.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.DepartServiceBean;

import java.util.ArrayList;

public class DepartServiceAdapter extends BaseAdapter{
	private ArrayList<DepartServiceBean> beanList;
	private Context context;
	
	public DepartServiceAdapter(Context context,ArrayList<DepartServiceBean> beanList){
		// Keeps the caller's list, not a copy, so a caller that clears or appends to it changes
		// what is shown after notifyDataSetChanged.
		this.beanList = beanList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here and in the other accessors, so getView is never asked
		// for rows that don't exist.
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public DepartServiceBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList == null) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_depart_service, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.text_depart_title);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DepartServiceBean bean = beanList.get(position);
		// For a bean with UNITFULLNAME "X" and ProjectCount 12, the row reads "X(12)".
		viewHolder.title.setText(bean.UNITFULLNAME+"("+bean.ProjectCount+")");
		return convertView;
	}
	
	class ViewHolder{
		private TextView title;
	}
}
