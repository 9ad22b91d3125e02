/*
 * Binds a list of CxBjggBean records to rows of the item_cx_mul layout, writing title, creation
 * time, matter type, status and a labelled unit name into five text views. getCount, getItem and
 * getItemId all read the same list reference and check it for null first. getView reuses recycled
 * rows through a ViewHolder kept in the view's tag, so the findViewById lookups run once per
 * inflated row.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.CxBjggBean;

import java.util.ArrayList;

public class CxBjggAdapter extends BaseAdapter {

	private ArrayList<CxBjggBean>			beanList					;
	private Context							context							;
	
	public CxBjggAdapter(Context context, ArrayList<CxBjggBean> beanList) {
		this.beanList = beanList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public CxBjggBean getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cx_mul, null);
			// The holder finds the five text views once in its constructor; the tag set next lets
			// a recycled row skip those lookups.
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		CxBjggBean bean = beanList.get(position);
		// Fields are read straight from the bean. CREATE_TIME goes into the view named
		// text_cx_mul_tiem, which CxMulAdapter fills with CASE_CODE instead.
		vh.text_cx_mul_title.setText(bean.BIAOTINAME);
		vh.text_cx_mul_tiem.setText(bean.CREATE_TIME);
		vh.text_cx_mul_type.setText(bean.MATTER_TYPE);
		vh.text_cx_mul_state.setText(bean.stutas);
		// The unit name follows a fixed label, so a null DO_UNIT appears as the label followed by
		// "null".
		vh.text_cx_mul_com.setText("处理单位：" + bean.DO_UNIT);
		
		return convertView;
	}

	class ViewHolder {
		
		private TextView text_cx_mul_title		;
		private TextView text_cx_mul_tiem		;
		private TextView text_cx_mul_type		;
		private TextView text_cx_mul_state		;
		private TextView text_cx_mul_com		;
		
		ViewHolder(View view) {
			
			text_cx_mul_title = (TextView) view.findViewById(R.id.text_cx_mul_title);
			text_cx_mul_tiem = (TextView) view.findViewById(R.id.text_cx_mul_tiem);
			text_cx_mul_type = (TextView) view.findViewById(R.id.text_cx_mul_type);
			text_cx_mul_state = (TextView) view.findViewById(R.id.text_cx_mul_state);
			text_cx_mul_com = (TextView) view.findViewById(R.id.text_cx_mul_com);
			
		}
		
	}
}
