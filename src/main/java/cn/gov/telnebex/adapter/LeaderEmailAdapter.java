/*
 * Lists LeaderEmailBean entries by name alone, one text view per item_leader_email row. Every
 * method reads the shared list reference and checks it for null first. A recycled row supplies its
 * text view through the tag, so no lookup is repeated.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.LeaderEmailBean;

import java.util.ArrayList;

public class LeaderEmailAdapter extends BaseAdapter {

	private Context								context									;
	private ArrayList<LeaderEmailBean>			beanList								;
	
	public LeaderEmailAdapter(Context context, ArrayList<LeaderEmailBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public LeaderEmailBean getItem(int position) {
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
		
		TextView name = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_leader_email, null);
			name = (TextView) convertView.findViewById(R.id.text_leader_email_name);
			// The single TextView is stored directly as the tag, and the recycled branch casts it
			// back.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		
		LeaderEmailBean bean = beanList.get(position);
		// Only getSjrName is shown; no other bean field reaches the row.
		name.setText(bean.getSjrName());
		
		return convertView;
	}

}
