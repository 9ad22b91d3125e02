/*
 * Shows one channel's article list in a pull-to-refresh XListView, loading pages of 20 entries
 * over HTTP and opening ArticleDetailActivity on tap. onCreate wires the views, then initData
 * reads the channel and title from the launching Intent, binds an adapter to the shared beanList
 * and fetches page 0. getData parses each XML response into MainTopNewsBean objects and adds them
 * to beanList. onRefresh and onLoadMore call getData again, using the page counter kept in index.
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

public class ArticleListActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Intent extra keys a caller sets: the channel passed to the request URL and the header text.
	 */
	public static final String EXR_ARTICLE_CHAN = "exr_article_chan";
	public static final String EXR_ARTICLE_TITLE = "exr_article_title";

	private LinearLayout layout_left;
	private XListView listview;
	private TextView title;
	private ArticleListAdapter adapter;
	private String chan = "";
	/**
	 * Next page to request; starts at 0 and rises by one after each non-empty response, so after
	 * the first load it is 1 and load-more asks for page 1.
	 */
	private int index = 0;
	/**
	 * Page size sent with every request.
	 */
	private int count = 20;
	/**
	 * Backing list shared with the adapter; it is changed in place and followed by
	 * notifyDataSetChanged, so it must not be reassigned after the adapter is built.
	 */
	private ArrayList<MainTopNewsBean> beanList;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articel_list);
		// initView must run first, because initData writes to title and listview; any exception
		// from either is only printed, leaving the screen partly set up.
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		Intent intent = getIntent();
		String intitle = intent.getStringExtra(EXR_ARTICLE_TITLE);
		// Falls back to the service line title when the caller gives none.
		if (TextUtils.isEmpty(intitle)) {
			intitle = getString(R.string.service_line_title);
		}
		title.setText(intitle);
		chan = intent.getStringExtra(EXR_ARTICLE_CHAN);
		if (TextUtils.isEmpty(chan)) {
			finish();
		}

		beanList = new ArrayList<MainTopNewsBean>();
		adapter = new ArticleListAdapter(this, beanList);
		listview.setAdapter(adapter);

		getData(chan, 0);
	}

	private void getData(String type, final int page) {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在获取列表信息...");

		HttpUtils http = new HttpUtils();
		// HttpUtils may answer a repeat GET to the same URL from its cache for 10 000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		String url = WebServiceUtil.getRequestUrl(type, "" + page, ""
				+ count, "true");
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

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
				// Entities are unescaped so the XML parser sees real tags; &amp; is replaced last
				// so "&amp;lt;" becomes the literal "&lt;" rather than "<".
				response = response.replace("&lt;", "<").replace("&gt;", ">")
						.replace("&nbsp;", " ").replace("&amp;", "&");
				System.out.println("response:" + response);
				NewsListHandler handler = new NewsListHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<MainTopNewsBean> newslist = handler.getResult();
				// An empty or failed parse leaves the list and index unchanged; only a non-empty
				// page advances index. On page 0 the old rows are cleared first so a refresh
				// replaces rather than duplicates them.
				if (newslist != null && newslist.size() > 0) {
					index++;
					if (page == 0) beanList.clear();
					beanList.addAll(newslist);
					adapter.notifyDataSetChanged();
				}
				dialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(ArticleListActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onRefresh() {
		// Resetting index makes getData clear the list when the first page arrives.
		index = 0;
		getData(chan, index);

		// The refresh spinner is stopped after a fixed two seconds, independent of when the
		// request finishes.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		getData(chan, index);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by one: list position 1 maps to beanList index 0.
		String artID = beanList.get(position - 1).getId();
		MainTopNewsBean bean = beanList.get(position - 1);
		Intent intent = new Intent(ArticleListActivity.this,
				ArticleDetailActivity.class);
		// Both the id and the whole bean go to the detail screen under these keys.
		intent.putExtra("etr_article_id", artID);
		intent.putExtra("etr_article_bean", bean);
		startActivity(intent);
	}

	private void initView() {
		layout_left = (LinearLayout) findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.service_line_title));
		listview = (XListView) findViewById(R.id.list_article);
		// Enables the pull-up footer that triggers onLoadMore.
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(this);

		mHandler = new Handler();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		}
	}
}
