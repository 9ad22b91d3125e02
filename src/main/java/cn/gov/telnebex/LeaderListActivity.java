/*
 * Loads and lists the leaders of one group, chosen by the code string in the EXTRA_LEADER_INDEX
 * extra, and opens an article view for a tapped leader. onCreate first runs initView to find the
 * views, then initData, which attaches the adapter, picks the title from the code and starts the
 * HTTP request. The request callback parses the response and refills beanList in place, so the
 * adapter built in initData sees the new rows.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.LeaderInfoAdapter;
import cn.gov.telnebex.bean.LeaderInfoBean;
import cn.gov.telnebex.parser.LeaderParserHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class LeaderListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Key under which callers put the group code string.
	 */
	public static final String EXTRA_LEADER_INDEX="extra_leader_index";
	private LinearLayout back;
	private TextView title;
	private ListView list;
	/**
	 * Created when the activity is constructed, so the adapter built in initData always gets a
	 * non-null list.
	 */
	private ArrayList<LeaderInfoBean> beanList=new ArrayList<LeaderInfoBean>();
	private LeaderInfoAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_list);
		try
		{
			initView();
			initData();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initData() {
		adapter=new LeaderInfoAdapter(this, beanList);
		list.setOnItemClickListener(this);
		list.setAdapter(adapter);
		// Only the four codes below change the title. Any other code keeps the default title set
		// in initView and is still passed on to the request.
		String type=getIntent().getStringExtra(EXTRA_LEADER_INDEX);
		if(type.equals("6726"))
		{
			title.setText("海口市委领导");
		}else if(type.equals("6727"))
		{
			title.setText("海口市人大领导");
		}else if(type.equals("6728"))
		{
			title.setText("海口市政府领导");
		}else if(type.equals("6729"))
		{
			title.setText("海口市政协领导");
		}
		// The same code string selects the data, because it is the first argument to
		// WebServiceUtil.getRequestUrl.
		getData(type);
	}

	@SuppressWarnings("deprecation")
	private void getData(String type) {
		final ProgressDialog dialog=new ProgressDialog(this);
		dialog.setMessage("正在获取领导信息...");
		
		HttpUtils http=new HttpUtils();
		http.configCurrentHttpCacheExpiry(10*1000);
		// The other three arguments are the fixed strings "0", "50" and "true". No further request
		// follows, so this one response fills the whole list.
		http.send(HttpRequest.HttpMethod.GET, WebServiceUtil.getRequestUrl(type, "0", "50", "true"), new RequestCallBack<String>() {

			@Override
			public void onStart() {
				dialog.show();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				String response = responseInfo.result;
				response=response.replace("&lt;", "<");
				response=response.replace("&gt;", ">");
				response=response.replace("&nbsp;", " ");
				// &amp; is decoded last, so an escaped "&amp;lt;" stays as the text "&lt;" instead
				// of becoming "<".
				response=response.replace("&amp;", "&");
				System.out.println("requestLDXX response:"+response);
				LeaderParserHandler handler=new LeaderParserHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<LeaderInfoBean>infoList=handler.getResult();
				// A null or empty parse result keeps whatever the list already holds.
				if(infoList!=null&&infoList.size()>0)
				{
					beanList.clear();
					beanList.addAll(infoList);
					adapter.notifyDataSetChanged();
				}
				dialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(LeaderListActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
	}

	private void initView() {
		back=(LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		title=(TextView) findViewById(R.id.text_title);
		// Placeholder title, which initData overwrites for any of the four known codes.
		title.setText(getString(R.string.leader_title));
		list=(ListView) findViewById(R.id.list_leader);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// position indexes beanList directly. The selected leader's id goes to
		// ArticleDetailActivity under "etr_article_id".
		LeaderInfoBean bean=beanList.get(position);
		
		Intent intent=new Intent(this, ArticleDetailActivity.class);
		intent.putExtra("etr_article_id",bean.getId());
		startActivity(intent);
		
	}

}
