/*
 * Feeds a list view with mail records from an ArrayList of MailCxBean, one item_mail row per
 * record. getView inflates a row only when no recycled view is passed in, builds a ViewHolder for
 * it and stores that holder as the row's tag. On every call it reads the holder back and fills in
 * the title, recipient, status and update time. A null list gives zero rows, null items and id 0.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.MailCxBean;

import java.util.ArrayList;

public class MailListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MailCxBean> beanList;

	/**
	 * The list is stored by reference, so changes the caller makes to it show once
	 * notifyDataSetChanged is called.
	 */
	public MailListAdapter(Context context, ArrayList<MailCxBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public MailCxBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList != null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_mail, null);
				ViewHolder vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			MailCxBean bean = beanList.get(position);
			vh.text_mail_cx_name.setText(bean.BIAOTI);
			// The fixed label is joined to SJRNAME by string concatenation, so a null name shows
			// as the label followed by the word null.
			vh.text_mail_cx_receive.setText("收件人:" + bean.SJRNAME);
			vh.text_mail_cx_sh.setText(bean.STATUS);
			vh.text_mail_cx_time.setText(bean.UPDATEDATE);
			return convertView;
		}
		return null;
	}

	/**
	 * Looks up the four TextViews once, in the constructor, so a recycled row reuses them without
	 * another findViewById.
	 */
	class ViewHolder {
		private TextView text_mail_cx_name;
		private TextView text_mail_cx_receive;
		private TextView text_mail_cx_sh;
		private TextView text_mail_cx_time;

		ViewHolder(View view) {
			this.text_mail_cx_name = (TextView) view
					.findViewById(R.id.text_mail_cx_name);
			this.text_mail_cx_receive = (TextView) view
					.findViewById(R.id.text_mail_cx_receive);
			this.text_mail_cx_sh = (TextView) view
					.findViewById(R.id.text_mail_cx_sh);
			this.text_mail_cx_time = (TextView) view
					.findViewById(R.id.text_mail_cx_time);
		}
	}

}
