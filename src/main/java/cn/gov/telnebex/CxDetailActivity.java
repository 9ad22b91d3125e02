/*
 * Shows the fields of one record, fetched by an id passed in the starting Intent. initView binds
 * the title bar and the ten field TextViews before initData starts the request, because setData
 * writes into those views from the success callback. The response has its entities decoded and is
 * parsed by CxDetailHandler into one bean. Each bean field is then copied to its view. A null bean
 * shows a toast and closes the screen.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.CxDetailBean;
import cn.gov.telnebex.parser.CxDetailHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class CxDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra key for the record id. Both list activities put the tapped row's id under this
	 * key.
	 */
	public static final String EXR_CX_DETAIL_ID = "exr_cx_detail_id";

	private LinearLayout back;
	private TextView title;

	private TextView text_cx_detail_no;
	private TextView text_cx_detail_etype;
	private TextView text_cx_detail_name;
	private TextView text_cx_detail_ptype;
	private TextView text_cx_detail_depar;
	private TextView text_cx_detail_time;
	private TextView text_cx_detail_title;
	private TextView text_cx_detail_content;
	private TextView text_cx_detail_state;
	private TextView text_cx_detail_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cx_detail);
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each bean field goes straight to setText on one view, for example CASE_CODE into the number
	 * view and RESULT into the result view. A field that was not parsed is passed on unchanged.
	 */
	private void setData(CxDetailBean bean) {
		text_cx_detail_no.setText(bean.CASE_CODE);
		text_cx_detail_etype.setText(bean.MATTER_TYPE);
		text_cx_detail_name.setText(bean.WFDW);
		text_cx_detail_ptype.setText(bean.MATTER_SRC);
		text_cx_detail_depar.setText(bean.DO_UNIT);
		text_cx_detail_time.setText(bean.CREATE_TIME);
		text_cx_detail_title.setText(bean.BIAOTINAME);
		text_cx_detail_content.setText(bean.MATTER_DESCRIPTION);
		text_cx_detail_state.setText(bean.STUTAS);
		text_cx_detail_result.setText(bean.RESULT);
	}

	private void initData() {
		final ProgressDialog dialog = new ProgressDialog(this);

		// The id is read from the starting Intent only once, here. If the extra is absent,
		// getStringExtra returns null and that null is passed to the URL builder.
		String requestUrl = WebServiceUtil.get12345Detail(getIntent()
				.getStringExtra(EXR_CX_DETAIL_ID));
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
						// &amp; is decoded last, so "&amp;gt;" stays "&gt;" and does not become
						// ">".
						String responseContent = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						System.out.println("requestList:" + responseContent);
						CxDetailHandler handler = new CxDetailHandler();
						ParserXmlUtil.parserXML(handler, responseContent);
						CxDetailBean bean = handler.getResult();
						// A null bean means the handler produced no record. The screen then shows
						// a toast and closes instead of showing empty fields.
						if (bean != null) {
							setData(bean);
						} else {
							Toast.makeText(CxDetailActivity.this, "没有查到相关数据!",
									Toast.LENGTH_SHORT).show();
							// finish does not stop this method, so the dialog check below still
							// runs and dismisses the dialog while the activity closes.
							finish();
						}
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						// On failure the screen stays open with its fields unfilled. Only the
						// dialog is closed, and a toast is shown.
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						System.out.println("requestList :" + msg);
						Toast.makeText(CxDetailActivity.this,
								"呃，网络出现故障了，休息一下吧!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("基本信息");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		// These lookups must run before initData, because the success callback writes into these
		// fields through setData.
		text_cx_detail_no = (TextView) findViewById(R.id.text_cx_detail_no);
		text_cx_detail_etype = (TextView) findViewById(R.id.text_cx_detail_etype);
		text_cx_detail_name = (TextView) findViewById(R.id.text_cx_detail_name);
		text_cx_detail_ptype = (TextView) findViewById(R.id.text_cx_detail_ptype);
		text_cx_detail_depar = (TextView) findViewById(R.id.text_cx_detail_depar);
		text_cx_detail_time = (TextView) findViewById(R.id.text_cx_detail_time);
		text_cx_detail_title = (TextView) findViewById(R.id.text_cx_detail_title);
		text_cx_detail_content = (TextView) findViewById(R.id.text_cx_detail_content);
		text_cx_detail_state = (TextView) findViewById(R.id.text_cx_detail_state);
		text_cx_detail_result = (TextView) findViewById(R.id.text_cx_detail_result);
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
