/*
 * Runs a search screen whose results come from the server a page at a time. The search button,
 * pull-to-refresh and pull-up loading all call getData. getData builds a GET request from the
 * trimmed search text and the page held in index, parses the XML reply into MainTopNewsBean
 * objects and merges them into beanList. index is shared by all three triggers: a new search or a
 * refresh resets it to 0, and only a non-empty reply advances it. Tapping a row opens
 * ArticleDetailActivity with that article's id.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.ArticleListAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.parser.NewsListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

//搜索页面
public class SearchActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,XListView.IXListViewListener{
	private LinearLayout layout_left,layout_search,layout_delete;
	private TextView text_title,text_result;
	private EditText edit_search_content;
	private XListView list_search_result;
	/**
	 * The adapter is given this same list object in initView, so getData changes it in place and
	 * calls notifyDataSetChanged instead of building a new adapter.
	 */
	private ArrayList<MainTopNewsBean> beanList;		//新闻列表数据
	private ArticleListAdapter adapter;					//Adapter适配器类
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//初始化视图控件
	private void initView() {
		layout_left = (LinearLayout) findViewById(R.id.layout_title_left);
		text_title = (TextView) findViewById(R.id.text_title);
		edit_search_content = (EditText) findViewById(R.id.edit_search_content);
		list_search_result = (XListView) findViewById(R.id.list_search_result);
		list_search_result.setPullLoadEnable(true);				//设置上拉加载
		list_search_result.setXListViewListener(this);			//设置刷新与加载监听
		list_search_result.setOnItemClickListener(this);
		layout_search = (LinearLayout) findViewById(R.id.layout_search);
		layout_delete = (LinearLayout) findViewById(R.id.layout_search_delete);
		layout_delete.setOnClickListener(this);
		layout_search.setOnClickListener(this);
		text_result = (TextView) findViewById(R.id.text_search_result);
		layout_left.setOnClickListener(this);
		text_title.setText(getString(R.string.search_activity_title));
		
		// onRefresh and onLoadMore post their delayed stop through mHandler, so it must exist
		// before the list can fire either callback.
		mHandler = new Handler();
		beanList = new ArrayList<MainTopNewsBean>();
		adapter = new ArticleListAdapter(this, beanList);
		list_search_result.setAdapter(adapter);
	}

	/**
	 *函数名:getData
	 *功能描述:获取搜索结果列表
	 */
	private int index = 0;		//获取数据index
	/**
	 * Sent unchanged as the count argument of every request.
	 */
	private int count = 20;		//获取数据数量
	/**
	 * With empty or blank text this returns at once, with no request and no dialog; the "0"
	 * argument is passed the same on every call.
	 */
	private void getData(int page) {
		// Each call makes its own dialog, which onStart shows and onSuccess or onFailure
		// dismisses.
		final ProgressDialog dialog = new ProgressDialog(this);
		String search = edit_search_content.getText().toString().trim();
		if(!TextUtils.isEmpty(search)){
			String url = WebServiceUtil.requestSearch(search, "0", page+"", count+"");
			HttpUtils http = new HttpUtils();
			// A cached reply for the same URL is reused for 10 seconds (1000 * 10 ms), so
			// repeating a search in that time need not reach the server.
			http.configCurrentHttpCacheExpiry(1000 * 10);
			http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

				@Override
				public void onStart() {		//开始请求，显示加载框
					dialog.setMessage("获取数据中...");
					dialog.show();
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// &amp; is decoded last so doubly escaped text stays escaped once. For
					// example, "&amp;lt;" becomes "&lt;", not "<".
					String msg = responseInfo.result.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;","&");
					System.out.println("requestNewsList:" + msg);
					NewsListHandler mNewsListHandler = new NewsListHandler();
					ParserXmlUtil.parserXML(mNewsListHandler, msg);
					
					ArrayList<MainTopNewsBean> articleList = mNewsListHandler.getResult();
					// Page 0 replaces the old results and later pages are appended; index then
					// advances, so after pages 0 and 1 succeed it is 2.
					if(articleList != null && articleList.size() >0){
						text_result.setText("搜索结果");
						if(index == 0){
							beanList.clear();
						}
						beanList.addAll(articleList);
						adapter.notifyDataSetChanged();
						index ++ ;
					}
					else{
						text_result.setText("没有检索到相关内容！");
					}
					
					if(dialog.isShowing()){
						dialog.dismiss();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					 System.out.println("requestNewsList :" + msg);
					 Toast.makeText(SearchActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onLoading(long total, long current,
						boolean isUploading) {
					
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search:		//搜索
			
			// A new search starts again from page 0.
			index = 0;
			getData(index);
			
			break;
		case R.id.layout_search_delete:		//清空搜索框
			// Only the label and the text box are reset; the results already shown stay in the
			// list.
			text_result.setText("搜索结果");
			edit_search_content.setText("");
			break;
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position is shifted down by one before indexing beanList, so position 1 opens
		// beanList.get(0).
		MainTopNewsBean bean = beanList.get(position-1);
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		intent.putExtra("etr_article_id", bean.getId());
		startActivity(intent);
	}
	
	//下拉刷新，上拉加载
	private Handler mHandler;
	@Override
	public void onRefresh() {
		index = 0;
		getData(index);
		// The indicator stops on a fixed 2-second timer, not when the request ends, so it can stop
		// before or after the results arrive.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// index already names the next page: it moves only in onSuccess.
		getData(index);
		mHandler.postDelayed(new Runnable() {
			public void run() {
				onLoad();
			}
		}, 2000);
	}
	
	private void onLoad() {
		list_search_result.stopRefresh();
		list_search_result.stopLoadMore();
		list_search_result.setRefreshTime("刚刚");
	}


}
