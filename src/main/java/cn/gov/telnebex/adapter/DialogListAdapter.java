/*
 * Supplies rows of plain strings for a selection list, each row being a single text view from
 * item_dialog_sel. Unlike the other adapters, getItem returns an empty string rather than null
 * when the list is null.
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

public class DialogListAdapter extends BaseAdapter {

	private Context					context			;
	private ArrayList<String> 		beanList		;
	
	public DialogListAdapter(Context context, ArrayList<String> beanList) {
		this.context = context;
		this.beanList = beanList;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public String getItem(int position) {
		return beanList == null ? "" : beanList.get(position);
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
		
		TextView text = null;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_sel, null);
			text = (TextView) convertView.findViewById(R.id.text_dialog_sel);
			// The TextView itself is the tag, so a one-view row needs no holder class and a
			// recycled row casts the tag straight back.
			convertView.setTag(text);
		} else {
			text = (TextView) convertView.getTag();
		}
		
		text.setText(beanList.get(position));
		
		return convertView;
	}

}
