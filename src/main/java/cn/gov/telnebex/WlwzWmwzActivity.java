/*
 * Shows a paged list of entries fetched over HTTP as XML, loads further pages on scroll and
 * reloads from the start on pull-to-refresh. onCreate wires the views and then requests page 0.
 * getData sends a GET whose callback unescapes a few HTML entities, parses the XML into beans and
 * appends them to the list shared with the adapter. The field index counts pages loaded so far:
 * onRefresh resets it, it advances only after a non-empty page, and the callback reads it to
 * decide whether to clear the list first. Tapping a row opens WlwzDetailActivity keyed by that
 * entry's sNum.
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

import cn.gov.telnebex.adapter.WlwzWmwzAdapter;
import cn.gov.telnebex.bean.WlwzWmwzBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.WlwzWmwzListHandler;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class WlwzWmwzActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener{

	private LinearLayout back;
	private TextView title;
	
	private XListView list_wmwz;
	private WlwzWmwzAdapter adapter;
	private Handler mHandler;
	/**
	 * Next page to request. Zero means the first page, which replaces the list on success and
	 * closes the screen if it comes back empty.
	 */
	private int index=0;
	/**
	 * Page size sent with every request.
	 */
	private int count=20;
	
	/**
	 * Owned jointly with the adapter, which was given this same reference. It is only changed in
	 * place, always followed by notifyDataSetChanged.
	 */
	private ArrayList<WlwzWmwzBean> beanList;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlwz_wmwz);
		try {
			initView();
			getData(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("网民问政");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		list_wmwz = (XListView) findViewById(R.id.list_wlwz_wmwz);
		list_wmwz.setPullLoadEnable(true);
		list_wmwz.setXListViewListener(this);
		list_wmwz.setOnItemClickListener(this);
		beanList = new ArrayList<WlwzWmwzBean>();
		adapter = new WlwzWmwzAdapter(this, beanList);
		list_wmwz.setAdapter(adapter);
		mHandler = new Handler();
	}
	/**
	 * The parameter is used only to build the URL, while the callback reads the field index. Every
	 * caller passes the field, so both hold the same page number when the request is sent.
	 */
	private void getData(final int index) {
		final ProgressDialog dialog = new ProgressDialog(this);
		String requestUrl = WebServiceUtil.getWLWZ_WMWZ(index + "", count + "");
		HttpUtils http = new HttpUtils();
		// The xUtils HttpUtils instance caches responses for 10 * 1000 ms, ten seconds.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				dialog.setMessage("获取数据中...");
				dialog.show();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Escaped markup is turned back into real XML tags before parsing. &amp; is
				// replaced last so that text such as &amp;lt; ends as &lt; rather than <.
				String response = responseInfo.result.replace("&lt;", "<")
						.replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
				System.out.println("requestList:" + response);
				
				WlwzWmwzListHandler wlwzWmwzListHandler = new WlwzWmwzListHandler();
				ParserXmlUtil.parserXML(wlwzWmwzListHandler, response);
				ArrayList<WlwzWmwzBean> objList = wlwzWmwzListHandler.getResult();
				if (objList != null && objList.size() > 0) {
					// Page 0 replaces the list and later pages append. index advances only in this
					// branch, so after an empty or failed page the next load-more asks for the
					// same page again.
					if(WlwzWmwzActivity.this.index == 0)
						beanList.clear();
					beanList.addAll(objList);
					adapter.notifyDataSetChanged();
					WlwzWmwzActivity.this.index++;
				} else {
					Toast.makeText(WlwzWmwzActivity.this, "没有查到相关数据!",
							Toast.LENGTH_SHORT).show();
					// An empty first page leaves nothing to show, so the screen closes. An empty
					// later page only shows the toast.
					if(WlwzWmwzActivity.this.index == 0)
						finish();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				System.out.println("requestNewsList :" + msg);
				Toast.makeText(WlwzWmwzActivity.this, "呃，网络出现故障了，休息一下吧!",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.layout_title_left:
				this.onBackPressed();
				break;
				
			default:
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Ends both the refresh and the load-more indicators, because nothing records which one was
	 * started.
	 */
	private void onLoad() {
		list_wmwz.stopRefresh();
		list_wmwz.stopLoadMore();
		list_wmwz.setRefreshTime("刚刚");
	}
	@Override
	public void onRefresh() {
		index = 0;
		getData(index);
		// The indicators stop after a fixed 2000 ms delay, not when the request finishes, so they
		// can stop before or after the data arrives.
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts one, so list position 1 maps to beanList index 0.
		WlwzWmwzBean wmwzBean = beanList.get(position-1);
		Intent intent = new Intent(this, WlwzDetailActivity.class);
		intent.putExtra("exr_wlwz_num", wmwzBean.sNum);
		startActivity(intent);
	}
}
