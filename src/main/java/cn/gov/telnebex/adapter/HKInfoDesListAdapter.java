/*
 * Shows only the title of each MainTopNewsBean, in rows of the item_telnebex_des_list layout. The
 * list is read by reference in every method and checked for null first. getView keeps the single
 * title view in a ViewHolder tag, so only new rows need a lookup.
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

public class HKInfoDesListAdapter extends BaseAdapter {

	private Context								context										;
	private ArrayList<MainTopNewsBean>			beanList									;
	
	public HKInfoDesListAdapter(Context context, ArrayList<MainTopNewsBean> beanList) {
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
		// Gives -1 as the id when there is no list, where ArticleListAdapter gives 0. With a list
		// the id is simply the position, so an id follows the position and not a particular item.
		return beanList == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		if(beanList == null) {
			return view;
		}

		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_telnebex_des_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.text_hk_info_des_list_title);
			// Storing the holder as the tag is what lets the else branch below cast it back on
			// reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MainTopNewsBean bean = beanList.get(position);
		holder.title.setText(bean.getTitle());
		
		return convertView;
	}

	class ViewHolder {
		private TextView title;
	}
}
