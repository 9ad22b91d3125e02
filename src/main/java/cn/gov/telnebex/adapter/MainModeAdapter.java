/*
 * Turns a list of ModeBean into item_main_mode rows, each with an image and a name. getView
 * inflates a row only when none is recycled, puts its two views into a ModeView kept as the row's
 * tag, and refills them from the bean at that position on every call. A null list gives zero rows
 * and id -1, and getView returns null for a null or empty list.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.ModeBean;

import java.util.ArrayList;

/**
 * Shows one image per ModeBean, taken from the resource id that getImage returns, with the mode's name.
 */
public class MainModeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ModeBean> modeList;

	public MainModeAdapter(Context context, ArrayList<ModeBean> modeList) {
		this.context = context;
		this.modeList = modeList;
	}

	@Override
	public int getCount() {
		return modeList == null ? 0 : modeList.size();
	}

	@Override
	public ModeBean getItem(int position) {
		return modeList == null ? null : modeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return modeList == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (modeList != null && modeList.size() != 0) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_main_mode, null);
				ModeView mv = new ModeView();
				mv.image = (ImageView) convertView.findViewById(R.id.image_mode);
				mv.name = (TextView) convertView.findViewById(R.id.text_mode);
				convertView.setTag(mv);
			}
			ModeView mv = (ModeView) convertView.getTag();
			ModeBean mode = modeList.get(position); // 获取mode数据
			// getImage must return a drawable resource id, because setImageResource loads the
			// image from that id.
			mv.image.setImageResource(mode.getImage());
			mv.name.setText(mode.getName());
			return convertView;
		}
		return null;
	}

	/**
	 * Holder kept in the row's tag; getView fills its fields right after inflating the row.
	 */
	class ModeView {
		private ImageView image;
		private TextView name;
	}

}
