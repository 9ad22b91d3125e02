/*
 * Builds leader rows from LeaderInfoBean items, each showing a photo, position, name and
 * description in the item_leader layout. The list reference is shared by all adapter methods, each
 * of which checks it for null. getView reuses recycled rows through a four-field ViewHolder kept
 * in the tag. It loads the photo through xUtils BitmapUtils, using default_person as the
 * placeholder and fallback image.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.LeaderInfoBean;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;

public class LeaderInfoAdapter extends BaseAdapter {

	
	private Context												context								;
	private ArrayList<LeaderInfoBean>							beanList							;
	
	public LeaderInfoAdapter(Context context, ArrayList<LeaderInfoBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}
	
	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public LeaderInfoBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// When there is no list the id is -1; otherwise the id is the row position.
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
			// Inflated with a null parent, so the row is not attached here; the list view attaches
			// the returned view itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_leader, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.image_leader_photo);
			holder.pos = (TextView) convertView.findViewById(R.id.text_leader_pos);
			holder.name = (TextView) convertView.findViewById(R.id.text_leader_name);
			holder.des = (TextView) convertView.findViewById(R.id.text_leader_des);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LeaderInfoBean bean = beanList.get(position);
		
		// Only a non-empty photo address is passed to BitmapUtils, and default_person is shown
		// both while loading and if loading fails.
		if(!TextUtils.isEmpty(bean.getPhoto())) {
			BitmapUtils bit = new BitmapUtils(context);
			BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
			bigPicDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_person));
			bigPicDisplayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.default_person));
			bit.display(holder.photo, bean.getPhoto(), bigPicDisplayConfig);
		} else {
			// A recycled row must not keep the previous leader's photo.
			holder.photo.setImageResource(R.drawable.default_person);
		}
		
		// All three text fields are set on every call, so a recycled row always shows the current
		// bean's values.
		holder.name.setText(bean.getName());
		holder.pos.setText(bean.getPos());
		holder.des.setText(bean.getDes());
		
		return convertView;
	}

	class ViewHolder {
		private ImageView photo;
		private TextView pos;
		private TextView name;
		private TextView des;
	}
}
