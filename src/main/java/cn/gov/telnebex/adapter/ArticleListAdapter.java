/*
 * Feeds a list view with rows built from MainTopNewsBean items, each row showing a title, a line
 * joining the type name and time, and an optional picture. The list is kept by reference and read
 * on every call, so the count, items and rows follow whatever the list holds when the view asks.
 * getView inflates a row only when no recycled view is passed in. It keeps that row's child views
 * in a ViewHolder stored as the view's tag, so later calls reuse them without looking them up
 * again.
 */
package cn.gov.telnebex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.MainTopNewsBean;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseAdapter {

	/**
	 * Read by all four adapter methods; while it is null the adapter reports zero rows.
	 */
	private ArrayList<MainTopNewsBean>			news;
	private Context								context;
	
	public ArticleListAdapter(Context context, ArrayList<MainTopNewsBean> news) {
		this.news = news;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return news == null ? 0 : news.size();
	}

	@Override
	public MainTopNewsBean getItem(int position) {
		return news == null ? null : news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return news == null ? 0 : position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		if(news == null) {
			return view;
		}
		
		ViewHolder holder = null;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_article_list, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.text_article_list_time);
			holder.title = (TextView) convertView.findViewById(R.id.text_article_list_title);
			holder.image = (ImageView) convertView.findViewById(R.id.image_article_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MainTopNewsBean bean = news.get(position);
		holder.title.setText(bean.getTitle());
		
		// The two-space separator is added only when a type name is present; for example type
		// "Notice" with an empty time gives "Notice  ", and both empty gives "".
		String time = TextUtils.isEmpty(bean.getTypeName()) ? "" : bean.getTypeName() + "  ";
		time += TextUtils.isEmpty(bean.getTime()) ? "" : bean.getTime();
		holder.time.setText(time);
		
		String image = bean.getImage();
		String attachPic = bean.getAttachPic();
		// The picture is shown only when attachPic is exactly "1" and the image address is
		// non-empty. Every other branch sets GONE, which also clears the visibility left behind by
		// a recycled row.
		if(attachPic == null) {
			holder.image.setVisibility(View.GONE);
		} else if(attachPic.equals("1")){
			if(!TextUtils.isEmpty(image)) {
				holder.image.setVisibility(View.VISIBLE);
				BitmapUtils bitmapUtils = new BitmapUtils(context);
				BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
				// The same fault drawable is shown while loading and after a failed load.
				bigPicDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.fault));
				bigPicDisplayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.fault));
				bitmapUtils.display(holder.image, bean.getImage(), bigPicDisplayConfig);
			} else {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class ViewHolder {
		private TextView time;
		private TextView title;
		private ImageView image;
	}

}
