/*
 * Runs the same paged list flow as CxBjggActivity, but for a multi-condition query whose six
 * criteria arrive as Intent extras. initView copies the extras into fields before onCreate calls
 * getData, so the first request already carries them. Every later refresh or load-more reuses the
 * stored criteria. index is the next page to fetch: it goes up only when a non-empty page arrives
 * and is reset to 0 by a refresh. A tapped row opens CxDetailActivity with that row's id.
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

import cn.gov.telnebex.adapter.CxMulAdapter;
import cn.gov.telnebex.bean.CxMulBean;
import cn.gov.telnebex.parser.CxMulListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class CxMulResultActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Keys under which the starting Intent carries the six query criteria. Each value is read once
	 * in initView.
	 */
	public static final String EXR_CX_MUL_BT = "exr_cx_mul_bt";
	public static final String EXR_CX_MUL_ET = "exr_cx_mul_et";
	public static final String EXR_CX_MUL_QK = "exr_cx_mul_qk";
	public static final String EXR_CX_MUL_LX = "exr_cx_mul_lx";
	public static final String EXR_CX_MUL_BM = "exr_cx_mul_bm";
	public static final String EXR_CX_MUL_KEY = "exr_cx_mul_key";

	private LinearLayout back;
	private TextView title;

	private XListView list_cx_mul;
	private CxMulAdapter adapter;
	private ArrayList<CxMulBean> beanList;

	private int index = 0;
	private int count = 20;

	private Handler mHandler;

	/**
	 * These "" defaults are overwritten in initView by getStringExtra, which returns null for an
	 * extra that is absent.
	 */
	private String bt = "";
	private String et = "";
	private String qk = "";
	private String lx = "";
	private String bm = "";
	private String key = "";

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

	private void getData(final int page) {
		final ProgressDialog dialog = new ProgressDialog(this);

		// The criteria are passed in this order: bt, et, qk, lx, bm, key, then the page and page
		// size as strings.
		String requestUrl = WebServiceUtil.get12345Dtjcx(bt, et, qk, lx, bm,
				key, page + "", count + "");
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
						// &amp; is decoded last so the decoding goes one level only: "&amp;lt;"
						// becomes "&lt;".
						String responseContent = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						System.out.println("requestList:" + responseContent);
						CxMulListHandler handler = new CxMulListHandler();
						ParserXmlUtil.parserXML(handler, responseContent);
						ArrayList<CxMulBean> objList = handler.getResult();
						// Trace: the first call uses index 0. If 20 rows arrive, they replace the
						// list and index becomes 1, so the next load-more asks for page 1. A null
						// or empty page leaves index unchanged.
						if (objList != null && objList.size() > 0) {
							if (index == 0) {
								beanList.clear();
							}
							beanList.addAll(objList);
							adapter.notifyDataSetChanged();
							index++;
						} else {
							Toast.makeText(CxMulResultActivity.this, "没有查到相关数据!",
									Toast.LENGTH_SHORT).show();
							// An empty first page closes the screen after the toast. An empty
							// later page keeps the rows already shown.
							if (index == 0) {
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
							// On failure the list and index stay unchanged, so pulling again
							// retries the same page.
							dialog.dismiss();
						}
						System.out.println("requestNewsList :" + msg);
						Toast.makeText(CxMulResultActivity.this, "呃，网络出现故障了，休息一下吧!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initView() {

		title = (TextView) findViewById(R.id.text_title);
		title.setText("查询结果");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		list_cx_mul = (XListView) findViewById(R.id.list_cx_mul);
		list_cx_mul.setPullLoadEnable(true);
		list_cx_mul.setXListViewListener(this);
		list_cx_mul.setOnItemClickListener(this);
		beanList = new ArrayList<CxMulBean>();
		adapter = new CxMulAdapter(this, beanList);
		list_cx_mul.setAdapter(adapter);
		mHandler = new Handler();

		// The criteria are read at the end of initView, which still runs before onCreate's first
		// getData call.
		Intent intent = getIntent();
		bt = intent.getStringExtra(EXR_CX_MUL_BT);
		et = intent.getStringExtra(EXR_CX_MUL_ET);
		qk = intent.getStringExtra(EXR_CX_MUL_QK);
		lx = intent.getStringExtra(EXR_CX_MUL_LX);
		bm = intent.getStringExtra(EXR_CX_MUL_BM);
		key = intent.getStringExtra(EXR_CX_MUL_KEY);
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

	private void onLoad() {
		list_cx_mul.stopRefresh();
		list_cx_mul.stopLoadMore();
		list_cx_mul.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Resetting index to 0 makes the success callback clear the old rows before adding the new
		// ones.
		index = 0;
		getData(index);
		// onLoad runs after a fixed 2000 ms, whether or not the response has arrived.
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
		// List positions are one higher than beanList indexes, so position 1 opens
		// beanList.get(0).
		int pos = position - 1;
		Intent intent = new Intent(this, CxDetailActivity.class);
		// The beans in this list keep their id in MAINID. CxDetailActivity reads it under
		// EXR_CX_DETAIL_ID.
		intent.putExtra(CxDetailActivity.EXR_CX_DETAIL_ID,
				beanList.get(pos).MAINID);
		startActivity(intent);
	}
}
