/*
 * Binds a list of CxWebBean records to rows of the item_cx_web layout, each row showing a combined
 * WFDW and title line, a labelled phone number, check status, creation time and status. As in the
 * other adapters, the list is held by reference and checked for null in each method. getView
 * inflates a row only when no recycled view is supplied and keeps its views in a ViewHolder stored
 * as the tag.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.CxWebBean;

import java.util.ArrayList;

public class CxWebAdapter extends BaseAdapter {

	private ArrayList<CxWebBean>		beanList				;
	private Context						context					;
	
	public CxWebAdapter(Context context, ArrayList<CxWebBean> beanList) {
		this.beanList = beanList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public CxWebBean getItem(int position) {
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
		
		ViewHolder vh = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cx_web, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		CxWebBean bean = beanList.get(position);
		// WFDW and BIAOTINAME are joined with a colon; for example "A" and "B" give "A:B", and a
		// null part is printed as "null".
		vh.text_cx_web_name.setText(bean.WFDW + ":" + bean.BIAOTINAME);
		// The phone number is shown after a fixed label and colon.
		vh.text_cx_web_mobile.setText("电话:" + bean.REP_TEL);
		vh.text_cx_web_sh.setText(bean.CHECK_STATUS);
		vh.text_cx_web_time.setText(bean.CREATE_TIME);
		vh.text_cx_web_state.setText(bean.STUTAS);
		
		return convertView;
	}

	/**
	 * Caches the five text views of an item_cx_web row. It is built once per inflated row and then
	 * read back from the row's tag.
	 */
	class ViewHolder {
		private TextView text_cx_web_name				;
		private TextView text_cx_web_mobile				;
		private TextView text_cx_web_sh					;
		private TextView text_cx_web_time				;
		private TextView text_cx_web_state				;
		
		ViewHolder(View view) {
			text_cx_web_name = (TextView) view.findViewById(R.id.text_cx_web_name);
			text_cx_web_mobile = (TextView) view.findViewById(R.id.text_cx_web_mobile);
			text_cx_web_sh = (TextView) view.findViewById(R.id.text_cx_web_sh);
			text_cx_web_time = (TextView) view.findViewById(R.id.text_cx_web_time);
			text_cx_web_state = (TextView) view.findViewById(R.id.text_cx_web_state);
		}
		
	}
}
