/*
 * Fills a picture grid or list with one image per MainTopNewsBean, loading each bean's image
 * address into item_hk_pic rows through xUtils BitmapUtils. The list is read by reference and
 * checked for null in each method. getView also returns early when the list is empty, and reuses
 * recycled rows through a one-field ViewHolder kept in the tag. A missing drawable resource is
 * caught, and the row is still returned.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.MainTopNewsBean;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;

public class TelnebexPicListAdapter extends BaseAdapter {

	private Context								context						;
	private ArrayList<MainTopNewsBean>			picList						;
	
	public TelnebexPicListAdapter(Context context, ArrayList<MainTopNewsBean> picList) {
		this.context = context;
		this.picList = picList;
	}
	
	@Override
	public int getCount() {
		return picList == null ? 0 : picList.size();
	}

	@Override
	public MainTopNewsBean getItem(int position) {
		return picList == null ? null : picList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return picList == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		// An empty list is rejected here as well, although getCount already reports zero rows for
		// it.
		if(picList == null || picList.size() == 0) {
			return view;
		}
		
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hk_pic, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image_hk_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MainTopNewsBean bean = picList.get(position);
		
		BitmapUtils bitmapUtils = null;
		BitmapDisplayConfig bigPicDisplayConfig = null;
		
		// Only Resources.NotFoundException is caught, which getDrawable throws for an unknown id.
		// In that case display is never reached and the row keeps whatever image it held.
		try {
			bitmapUtils = new BitmapUtils(context);
			bigPicDisplayConfig = new BitmapDisplayConfig();
			bigPicDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.fault));
			bigPicDisplayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.fault));
			// The image address is passed on as is, and the fault drawable covers both the loading
			// and the failed state.
			bitmapUtils.display(holder.image, bean.getImage(), bigPicDisplayConfig);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	class ViewHolder {
		private ImageView image;
	}
	
}
