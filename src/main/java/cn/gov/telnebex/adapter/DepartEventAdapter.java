/*
 * Binds a list of DepartEventBean records to two-line rows of the item_depart_event layout,
 * showing APPROVENAME and PROJECTCODE. The count and item lookups read the same list reference and
 * check it for null. getView reuses recycled rows through a two-field ViewHolder kept in the
 * view's tag.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.DepartEventBean;

import java.util.ArrayList;

public class DepartEventAdapter extends BaseAdapter {

	private ArrayList<DepartEventBean>				beanList				;
	private Context									context					;
	
	public DepartEventAdapter(Context context, ArrayList<DepartEventBean> beanList) {
		this.beanList = beanList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public DepartEventBean getItem(int position) {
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
		
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_depart_event, null);
			holder = new ViewHolder();
			// The views are found once here and kept in the holder, which becomes the row's tag
			// for later reuse.
			holder.title = (TextView) convertView.findViewById(R.id.text_event_title);
			holder.time = (TextView) convertView.findViewById(R.id.text_event_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DepartEventBean bean = beanList.get(position);
		holder.title.setText(bean.APPROVENAME);
		// The view named time shows PROJECTCODE, not a time value.
		holder.time.setText(bean.PROJECTCODE);
		
		return convertView;
	}

	class ViewHolder {
		private TextView time;
		private TextView title;
	}
	
}
