/*
 * Fetches the letters that match a number and an email address, page by page, and shows them in a
 * pull-to-refresh list. initView reads both values from the launching intent before onCreate calls
 * getData(0), because the request URL is built from them. The index field holds the next page to
 * fetch: a page with rows advances it, onRefresh resets it to 0, and onLoadMore requests its
 * current value. Tapping a row opens MailDetailActivity for that letter.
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

import cn.gov.telnebex.adapter.MailListAdapter;
import cn.gov.telnebex.bean.MailCxBean;
import cn.gov.telnebex.parser.MailListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class MailCxResultActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	public static final String EXR_MAIL_SNUM = "exr_mail_snum";
	public static final String EXR_MAIL_ADDR = "exr_mail_addr";
	private LinearLayout back;
	private TextView title;
	private XListView list_mail_cx;
	private ArrayList<MailCxBean> beanList;
	private MailListAdapter adapter;
	private Handler mHandler;
	/**
	 * Next page number. It starts at 0 and goes up by one after every page that returns rows.
	 */
	private int index = 0;
	/**
	 * Page size sent with each request, as the string "20".
	 */
	private int count = 20;
	/**
	 * Overwritten in initView from the intent extras, so these empty defaults only last until
	 * then.
	 */
	private String snum="",addr="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_cx_list);
		try {
			initView();
			getData(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void getData(final int page) {
		final ProgressDialog dialog = new ProgressDialog(this);
		String requestUrl=WebServiceUtil.getSZXX_CX(snum, addr, page+"", count+"");

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.GET,requestUrl, new RequestCallBack<String>() {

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
				String response = responseInfo.result;
				// The chained replaces run in the same order as the separate statements on the
				// other screens, with &amp; decoded last.
				response = response.replace("&lt;", "<").replace("&gt;", ">")
						.replace("&nbsp;", " ").replace("&amp;", "&");
				System.out.println("requestList:" + response);

				MailListHandler handler = new MailListHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<MailCxBean> objList = handler.getResult();
				// A page with rows replaces the list when index is 0 and appends to it
				// otherwise.
				if (objList != null && objList.size() > 0) {
					if (index == 0) {
						beanList.clear();
					}
					beanList.addAll(objList);
					adapter.notifyDataSetChanged();
					index++;
				} else {
					Toast.makeText(MailCxResultActivity.this, "没有查到相关数据!",
							Toast.LENGTH_SHORT).show();
					// An empty first page means nothing matched, so the screen closes after the
					// toast. An empty later page leaves both the list and index unchanged, so the
					// next load-more asks for the same page again.
					if(index==0)
					{
						finish();
					}
				}
				if (dialog.isShowing())
					dialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (dialog.isShowing())
					dialog.dismiss();
				System.out.println("requestNewsList :" + msg);
				Toast.makeText(MailCxResultActivity.this, "呃，网络出现故障了，休息一下吧!",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("信件查询结果");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		list_mail_cx = (XListView) findViewById(R.id.list_mail_cx);
		list_mail_cx.setPullLoadEnable(true);
		list_mail_cx.setXListViewListener(this);
		list_mail_cx.setOnItemClickListener(this);

		beanList = new ArrayList<MailCxBean>();
		adapter = new MailListAdapter(this, beanList);
		list_mail_cx.setAdapter(adapter);
		mHandler = new Handler();

		Intent intent=getIntent();
		snum=intent.getStringExtra(EXR_MAIL_SNUM);
		addr=intent.getStringExtra(EXR_MAIL_ADDR);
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

	/**
	 * Stops both the pull-down and the load-more indicators and sets the last-refresh label.
	 */
	private void onLoad() {
		list_mail_cx.stopRefresh();
		list_mail_cx.stopLoadMore();
		list_mail_cx.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		index = 0;
		getData(index);
		// The indicators are stopped on a fixed 2000 ms timer through mHandler, whenever the
		// response arrives.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// index is not reset here. For example, after pages 0 and 1 have returned rows, index is
		// 2, so this asks for page 2 and its rows are appended.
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

		// the list has a header row, so data positions start at 1
		position = position - 1;

		Intent intent = new Intent(this, MailDetailActivity.class);
		// The detail screen gets the clicked letter's SNum together with the address entered for
		// the query.
		intent.putExtra(EXR_MAIL_SNUM, beanList.get(position).SNum);
		intent.putExtra(EXR_MAIL_ADDR, addr);
		startActivity(intent);
	}

}
