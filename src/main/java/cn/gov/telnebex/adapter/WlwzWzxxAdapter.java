/*
 * Backs a list of department categories that expand in place to show their departments. getView
 * draws each category row with a group header, and draws the department child rows when the
 * category's status flag is set. Tapping a category flips that flag. The first expansion of a
 * category with no orgList starts an asynchronous GET through getOrgList. The beans in beanList
 * are shared state: the click handler and the HTTP callbacks write status and orgList, then call
 * notifyDataSetChanged so getView redraws from them. Tapping a department row opens
 * WlwzWzxxMailActivity with that department's ids and name as extras.
 */
package cn.gov.telnebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.R;
import cn.gov.telnebex.WlwzWzxxMailActivity;
import cn.gov.telnebex.bean.WlwzOrgBean;
import cn.gov.telnebex.bean.WlwzSortBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.WlwzOrgHandler;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * @ClassName: WlwzWzxxAdapter
 * 
 */
public class WlwzWzxxAdapter extends BaseAdapter{

	private ArrayList<WlwzSortBean> beanList;
	
	private Context context;
	
	/**
	 * Stores the caller's list reference as given, so later changes to it appear only after
	 * notifyDataSetChanged. A null list gives an empty adapter, since getCount returns 0.
	 */
	public WlwzWzxxAdapter(Context context,ArrayList<WlwzSortBean> beanList) {
		super();
		this.context = context;
		this.beanList = beanList;
	}
	
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	public WlwzSortBean getItem(int position) {
		return beanList == null ? null : beanList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than identifying a bean.
		return beanList == null ? 0 : position;
	}

	/**
	 * Binds one category row and, when expanded, its department rows; every redraw after a tap or
	 * a finished load passes through here.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if(beanList == null) return null;
		ViewHolder holdView = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wlwz_wzxx, null);
			holdView = new ViewHolder();
			holdView.text_wzxx_type = (TextView) convertView.findViewById(R.id.text_wzxx_type);
			holdView.text_wzxx_sort = (TextView) convertView.findViewById(R.id.text_wzxx_sort);
			holdView.proress_wzxx_sort = (ProgressBar) convertView.findViewById(R.id.proress_wzxx_sort);
			holdView.image_wzxx_status = (ImageView) convertView.findViewById(R.id.image_wzxx_status);
			holdView.layout_wzxx_sort = (LinearLayout) convertView.findViewById(R.id.layout_wzxx_sort);
			holdView.layout_wzxx = (LinearLayout) convertView.findViewById(R.id.layout_wzxx);
			convertView.setTag(holdView);
		}else{
			holdView = (ViewHolder) convertView.getTag();
		}
		final WlwzSortBean bean = beanList.get(position);
		
		if(bean.type==1){
			holdView.text_wzxx_type.setText("市属");
		}else{
			holdView.text_wzxx_type.setText("行政区");
		}
		// The type header shows only at the start of a run of equal types, e.g. types 1,1,2 show
		// it on rows 0 and 2 and hide it on row 1; beans of one type must therefore sit together
		// or the header repeats.
		if(position == 0 || bean.type!=beanList.get(position-1).type) holdView.text_wzxx_type.setVisibility(View.VISIBLE);
		else holdView.text_wzxx_type.setVisibility(View.GONE);
		holdView.text_wzxx_sort.setText(bean.sortName);
		final ProgressBar bar = holdView.proress_wzxx_sort;
		holdView.layout_wzxx_sort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A load starts only when expanding a category that has no orgList yet. The flag
				// flips at once, so the row opens empty with the progress bar visible until the
				// response triggers a redraw.
				if(bean.status==false && bean.orgList == null){
					getOrgList(bean,bar);
				}
				bean.status = !bean.status;
				notifyDataSetChanged();
			}
		});
		
		
		if(bean.status){
			holdView.image_wzxx_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wzxx_down));
			holdView.layout_wzxx.setVisibility(View.VISIBLE);
			
			final ArrayList<WlwzOrgBean> orgList = bean.orgList;
			// Children are rebuilt on each bind so a recycled row does not keep another
			// category's org rows, also while this category's are still loading.
			holdView.layout_wzxx.removeAllViews();
			// A null or empty orgList leaves the expanded area blank, which is what shows while a
			// load is pending.
			if(orgList != null && orgList.size() > 0){
				for(int i=0;i<orgList.size();i++){
					final WlwzOrgBean org = orgList.get(i);
					View childView = LayoutInflater.from(context).inflate(R.layout.item_c_wlwz_wzxx, null);
					TextView text = (TextView) childView.findViewById(R.id.text_child_wlwz_wzxx);
					text.setText(org.orgName);
					holdView.layout_wzxx.addView(childView);
					//单位信息
					childView.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							// The mail screen receives the _1 fields of the department, not the
							// plain ids.
							Intent intent = new Intent(context,WlwzWzxxMailActivity.class);
							intent.putExtra("exr_wzxx_area", org.areaId_1);
							intent.putExtra("exr_wzxx_sort", org.sortId_1);
							intent.putExtra("exr_wzxx_org", org.orgId_1);
							intent.putExtra("exr_wzxx_name", org.orgName_1);
							context.startActivity(intent);
						}
					});
				}
			}
		}else{
			holdView.image_wzxx_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wzxx_up));
			holdView.layout_wzxx.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 获取当前部门类别信息
	 * @param bean
	 * @return void
	 */
	private void getOrgList(final WlwzSortBean bean,final ProgressBar bar){
		//url
		String requestUrl = WebServiceUtil.getOrgList(bean.areaId,bean.sortId,bean.areaId_1,bean.sortId_1);

		// A new HttpUtils is made per request; its callbacks write into the bean itself, which
		// outlives any recycled row view.
		HttpUtils http = new HttpUtils();
		//缓存有效期10秒
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET,requestUrl,new RequestCallBack<String>() {

			@Override
			public void onStart() {
				bar.setVisibility(View.VISIBLE);
			}

			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The body carries XML escaped as entities and must be unescaped before parsing.
				// &amp; is replaced last, so "&amp;lt;" becomes "&lt;", not "<".
				String response = responseInfo.result.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
				System.out.println("requestList:"+response);
				//解析xml
				WlwzOrgHandler handler = new WlwzOrgHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<WlwzOrgBean> orgList = handler.getResult();
				
				// A null or empty parse result collapses the row and leaves orgList null, so the
				// next expand sends the request again.
				if(orgList!=null && orgList.size()>0){
					bean.orgList = orgList;
				}else{
					bean.status = false;
					Toast.makeText(context, "没有查到相关数据!", Toast.LENGTH_SHORT).show();
				}
				
				// Redrawing after orgList is set is what makes getView add the department rows;
				// the progress bar is hidden in both outcomes.
				notifyDataSetChanged();
				bar.setVisibility(View.GONE);
			}


			@Override
			public void onFailure(HttpException error, String msg) {
				bar.setVisibility(View.GONE);
				// A failed request also collapses the row and keeps orgList null, so a later tap
				// retries.
				bean.status = false;
				notifyDataSetChanged();
				System.out.println("requestList :"+msg);
				Toast.makeText(context, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Holds the six views found when a row is inflated; it is kept in the row's tag so recycled
	 * rows skip findViewById.
	 */
	class ViewHolder{
		
		private TextView text_wzxx_type;
		
		private TextView text_wzxx_sort;
		
		private ProgressBar proress_wzxx_sort;
		
		private ImageView image_wzxx_status;
		
		private LinearLayout layout_wzxx_sort;
		
		private LinearLayout layout_wzxx;
	}
}
