/*
 * Shows a paged list of article titles for one channel, with pull-to-refresh and load-more from
 * XListView. The channel id is looked up from the item-name extra, and if no id is found the
 * activity finishes before any request. index is the page counter shared by clean, request,
 * getArticleList and the response callback. articleList holds the parsed beans, and strList holds
 * only their titles for the adapter; dataChange rebuilds strList so both lists stay aligned by
 * position.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.TelnebexInfoAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.parser.NewsListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.ConstanData;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class TelnebexInfoListActivity extends Activity implements 
View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener{

	private LinearLayout back;
	private TextView title;
	
	private XListView listview;
	
	private Handler mHandler;
	
    /**
     * Titles only, kept in the same order as articleList so that row i of the adapter corresponds
     * to articleList entry i.
     */
    private ArrayList<String> strList;
	private TelnebexInfoAdapter adapter;
	private ArrayList<MainTopNewsBean> articleList;
	/**
	 * Page number sent with each request; 0 marks the first page, which decides both whether the
	 * dialog shows and whether old rows are cleared.
	 */
	private int index = 0;
	/**
	 * Rows requested per page, sent as the string "20".
	 */
	private int indexCount = 20;
	private String channelID;
	
	public static final String STR_ITEM_NAME = "str_item_name";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hk_info_list);
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_title));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		listview = (XListView) findViewById(R.id.list_hk_list);
		articleList = new ArrayList<MainTopNewsBean>();
		strList = new ArrayList<String>();
		adapter = new TelnebexInfoAdapter(this, strList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		mHandler = new Handler();
		// Turns on the load-more footer, whose callback is onLoadMore.
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		
		String itemName = getIntent().getStringExtra(STR_ITEM_NAME);
		channelID = ConstanData.getTelnebexChannelID(itemName);
		
		// An unknown or missing channel ends the screen; the return keeps clean from sending a
		// request with an empty channel.
		if(TextUtils.isEmpty(channelID)){
			finish();
			return;
		}
		clean();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		// The position is shifted down by one because the list puts a row before the first
		// article; tapping position 1 opens articleList[0].
		MainTopNewsBean bean = articleList.get(position - 1);
		Intent intent = new Intent(TelnebexInfoListActivity.this,ArticleDetailActivity.class);
		intent.putExtra("etr_article_id", bean.getId());
		intent.putExtra("etr_article_bean", bean);
		startActivity(intent);
	}
	
	@Override
	public void onRefresh() {
		clean();
		// The refresh indicators stop after a fixed 2000 ms, whether or not the response has
		// arrived by then.
		mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	onLoad();
            }
        }, 2000);
	}


	@Override
	public void onLoadMore() {
		// This advances index before fetching, so after the first page (index 0) the first
		// load-more asks for page 1.
		request();
		mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	onLoad();
            }
        }, 2000);
	}
	
	private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime("刚刚");
    }
	
	private void clean(){
		// Old rows are not cleared here; onSuccess clears them only when a page-0 response
		// arrives, so a failed refresh keeps the previous list.
		index = 0;
		getArticleList();
	}
	
	private void request() {
		// Moves to the next page, and getArticleList then sends the new index.
		index ++;
		getArticleList();
	}
	
	private void getArticleList(){
		final ProgressDialog dialog = new ProgressDialog(this);
		// The page index and page size are turned into strings for the URL builder, for example
		// page 2 of 20 becomes "2" and "20".
		String request = WebServiceUtil.getRequestUrl(channelID, index +"",indexCount+"");
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.GET,
				request,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// only the first page shows a progress dialog
						if(index == 0){
							dialog.setMessage("获取数据中...");
							dialog.show();
						}
					};
					
					@Override
					public void onFailure(HttpException error, String msg) {
						// The isShowing check is needed because the dialog was shown only when
						// index was 0.
						if(dialog.isShowing()){
							dialog.dismiss();
						}
						System.out.println("requestNewsList :" + msg);
						Toast.makeText(TelnebexInfoListActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String response = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						Log.d("result","requestNewsList:" + response);
						NewsListHandler handler = new NewsListHandler();
						ParserXmlUtil.parserXML(handler, response);
						ArrayList<MainTopNewsBean> result = handler.getResult();
						if(result != null && result.size()>0){
							// The toast appends the number of rows received, so a full page shows
							// 20.
							Toast.makeText(TelnebexInfoListActivity.this, "获取数据!" + result.size(), Toast.LENGTH_SHORT).show();
							// Page 0 replaces the list and later pages append to it: page 0 gives
							// 20 rows, then page 1 brings the total to 40.
							if(index ==0){
								articleList.clear();
							}
							articleList.addAll(result);
							dataChange();
						}else{
							Toast.makeText(TelnebexInfoListActivity.this, "呃，网络出现故障了，休息一下吧!",Toast.LENGTH_SHORT).show();
						}
						if(dialog.isShowing()){
							dialog.dismiss();
						}
					}
				});
	}
	
	private void dataChange(){
		// strList is rebuilt in full from articleList rather than appended to, so its order always
		// matches articleList after any clear.
		strList.clear();
		for(int i=0;i<articleList.size();i++){
			strList.add(articleList.get(i).getTitle());
		}
		adapter.notifyDataSetChanged();
	}
}
