/*
 * Fills item_dialog_sel rows with each ShenUnitBean's unitname. Instead of a holder class, the
 * row's single TextView is itself stored as the view's tag, so a recycled row hands it back
 * straight from getTag. A null list gives zero rows, null items and id 0, and getView then returns
 * null.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.ShenUnitBean;

import java.util.ArrayList;

public class ShenUnitListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ShenUnitBean> beanList;

	public ShenUnitListAdapter(Context context, ArrayList<ShenUnitBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public ShenUnitBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return beanList == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (beanList != null) {
			TextView text = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_dialog_sel, null);
				text = (TextView) convertView.findViewById(R.id.text_dialog_sel);
				// Because the tag is the TextView itself, getTag is cast to TextView below; a
				// convertView not inflated by this adapter would fail that cast.
				convertView.setTag(text);
			}
			text = (TextView) convertView.getTag();
			// unitname is read straight from the bean's field for the given position.
			text.setText(beanList.get(position).unitname);
			return convertView;
		}
		return null;
	}

}
