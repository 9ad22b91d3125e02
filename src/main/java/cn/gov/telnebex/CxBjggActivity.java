/*
 * Lists announcement records that are fetched page by page from a web service, supports
 * pull-to-refresh and load-more on an XListView, and opens a detail screen for a tapped row.
 * getData builds a GET URL from a page number and the fixed page size, decodes entities in the
 * response, parses the XML into beans and appends them to beanList. The adapter holds that same
 * list, so notifyDataSetChanged redraws it in place. The index field is the next page to request:
 * onRefresh resets it to 0, and it goes up only after a non-empty page arrives.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.CxBjggAdapter;
import cn.gov.telnebex.bean.CxBjggBean;
import cn.gov.telnebex.parser.CxBjggListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class CxBjggActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private LinearLayout back;
	private TextView title;

	private XListView list_cx_mul;
	private CxBjggAdapter adapter;
	/**
	 * This is the same list instance that was given to the adapter. It is only cleared and
	 * appended to, never replaced, so the adapter keeps seeing the current rows.
	 */
	private ArrayList<CxBjggBean> beanList;

	private int index = 0;
	/**
	 * Number of rows requested per page, sent as a string parameter in the URL.
	 */
	private int count = 20;

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cx_mul);
		try {
			initView();
			getData(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("办件情况公告");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		list_cx_mul = (XListView) findViewById(R.id.list_cx_mul);
		list_cx_mul.setPullLoadEnable(true);
		list_cx_mul.setXListViewListener(this);
		list_cx_mul.setOnItemClickListener(this);
		beanList = new ArrayList<CxBjggBean>();
		adapter = new CxBjggAdapter(this, beanList);
		list_cx_mul.setAdapter(adapter);
		mHandler = new Handler();
	}

	/**
	 * 获取数据
	 * 
	 * @param page
	 */
	private void getData(final int page) {

		final ProgressDialog dialog = new ProgressDialog(this);

		String requestUrl = WebServiceUtil.get12345Bjgg(page + "", count + "");
		HttpUtils http = new HttpUtils();
		// Sets a cache expiry of 1000 * 10 = 10 000 ms on this request's HttpUtils instance.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, requestUrl,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						dialog.setMessage("获取数据中...");
						dialog.show();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// &amp; is replaced last so the decoding goes only one level deep. For
						// example, "&amp;lt;" becomes "&lt;" and not "<".
						String responseContent = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						System.out.println("requestList:" + responseContent);
						CxBjggListHandler handler = new CxBjggListHandler();
						ParserXmlUtil.parserXML(handler, responseContent);
						ArrayList<CxBjggBean> objList = handler.getResult();
						// The success branch reads the field index, not the page parameter. On a
						// null or empty result it shows a toast and leaves index unchanged, so the
						// next load-more asks for the same page again.
						if (objList != null && objList.size() > 0) {
							// When index is 0 (the first load or a refresh), the old rows are
							// cleared first, so a refresh replaces the list instead of duplicating
							// it.
							if (index == 0) {
								beanList.clear();
							}
							beanList.addAll(objList);
							adapter.notifyDataSetChanged();
							index++;
						} else {
							Toast.makeText(CxBjggActivity.this, "没有查到相关数据!",
									Toast.LENGTH_SHORT).show();
							if (index == 0) {
								// Closes the screen only when the very first page is empty, since
								// there is nothing to show. An empty later page keeps the rows
								// already loaded.
								finish();
							}
						}
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						System.out.println("requestNewsList :"
								+ msg);
						// On failure the list and index stay as they were, so a later load-more
						// retries the same page.
						Toast.makeText(CxBjggActivity.this,
								"呃，网络出现故障了，休息一下吧!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void onLoad() {
		list_cx_mul.stopRefresh();
		list_cx_mul.stopLoadMore();
		list_cx_mul.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		index = 0;
		getData(index);
		// onLoad runs after a fixed 2000 ms, whether or not the request has finished, and stops
		// both the refresh and load-more indicators.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		getData(index);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one higher than beanList indexes. For example, position 1 maps to
		// beanList.get(0).
		int pos = position - 1;
		Intent intent = new Intent(this, CxDetailActivity.class);
		// CxDetailActivity reads this mainid under EXR_CX_DETAIL_ID to build its own request.
		intent.putExtra(CxDetailActivity.EXR_CX_DETAIL_ID,
				beanList.get(pos).mainid);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.layout_title_left:
				onBackPressed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
