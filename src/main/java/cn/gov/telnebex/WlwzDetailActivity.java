/*
 * Shows the details of one record, selected by the number passed in the EXR_WLWZ_NUM extra.
 * initData fetches it over HTTP and turns escaped entities back into markup. The XML is parsed
 * with WlwzDetailHandler into a WlwzDetailBean, and setData copies its fields into nine TextViews.
 * A progress dialog covers the request, and a missing record closes the screen with a toast.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.WlwzDetailBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.WlwzDetailHandler;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class WlwzDetailActivity extends Activity implements View.OnClickListener{

	/**
	 * Intent extra key that callers use to pass the record number that initData requests.
	 */
	public static final String EXR_WLWZ_NUM = "exr_wlwz_num";
	
	private LinearLayout back;
	private TextView title;
	private TextView text_wlwz_detail_no;
	private TextView text_wlwz_detail_etype;
	private TextView text_wlwz_detail_xzqy;
	private TextView text_wlwz_detail_handle;
	private TextView text_wlwz_detail_depar;
	private TextView text_wlwz_detail_time;
	private TextView text_wlwz_detail_title;
	private TextView text_wlwz_detail_content;
	private TextView text_wlwz_detail_ping;

	private String snum = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlwz_detail);
		try{
			initView();
			initData();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initView() {
		title = (TextView)findViewById(R.id.text_title);
		title.setText("网络问政详情");
		back = (LinearLayout)findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		text_wlwz_detail_no = (TextView)findViewById(R.id.text_wlwz_detail_no);
		text_wlwz_detail_etype = (TextView)findViewById(R.id.text_wlwz_detail_etype);
		text_wlwz_detail_xzqy = (TextView)findViewById(R.id.text_wlwz_detail_xzqy);
		text_wlwz_detail_handle = (TextView)findViewById(R.id.text_wlwz_detail_handle);
		text_wlwz_detail_depar = (TextView)findViewById(R.id.text_wlwz_detail_depar);
		text_wlwz_detail_time = (TextView)findViewById(R.id.text_wlwz_detail_time);
		text_wlwz_detail_title = (TextView)findViewById(R.id.text_wlwz_detail_title);
		text_wlwz_detail_content = (TextView)findViewById(R.id.text_wlwz_detail_content);
		text_wlwz_detail_ping = (TextView)findViewById(R.id.text_wlwz_detail_ping);
		snum = getIntent().getStringExtra(EXR_WLWZ_NUM);
		// finish() does not end onCreate, so initData still runs after this branch.
		if(TextUtils.isEmpty(snum)){
			Toast.makeText(this, "出现异常了，请稍后再试！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	private void setData(WlwzDetailBean bean){
		text_wlwz_detail_no.setText(bean.sNum);
		text_wlwz_detail_etype.setText(bean.XJLX);
		text_wlwz_detail_xzqy.setText(bean.AREANAME);
		text_wlwz_detail_handle.setText(bean.status);
		text_wlwz_detail_depar.setText(bean.orgName);
		text_wlwz_detail_time.setText(bean.subTime);
		text_wlwz_detail_title.setText(bean.biaoti);
		// Only the content field goes through Html.fromHtml, so markup in the comments is
		// rendered. The other fields are shown as plain text.
		text_wlwz_detail_content.setText(Html.fromHtml(bean.comments));
		text_wlwz_detail_ping.setText(bean.satisfied);
	}
	
	private void initData(){
		final ProgressDialog dialog = new ProgressDialog(this);
		String requestUrl = WebServiceUtil.getWLWZ_XFCX(this.snum);
		HttpUtils http = new HttpUtils();
		// A repeated GET of the same URL within 10 seconds may be answered from the xUtils HTTP
		// cache instead of the network.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, requestUrl,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The dialog is shown when the request starts and dismissed in both
						// onSuccess and onFailure, so it never stays up after a response.
						dialog.setMessage("获取数据中...");
						dialog.show();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response carries escaped XML, so entities are turned back into tags
						// before parsing. &amp; is replaced last, so "&amp;lt;" stays as "&lt;".
						String result = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						System.out.println("requestList:" + result);
						WlwzDetailHandler handler = new WlwzDetailHandler();
						ParserXmlUtil.parserXML(handler, result);
						WlwzDetailBean bean = handler.getResult();
						// A null result from the handler means no record was found, so the user is
						// told and the screen closes.
						if(bean != null){
							setData(bean);
						}else{
							Toast.makeText(WlwzDetailActivity.this, "没有查到相关数据!", Toast.LENGTH_SHORT).show();
							finish();
						}
						if (dialog.isShowing()) dialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// After a network failure the screen stays open with empty fields, and
						// only a toast reports the problem.
						if (dialog.isShowing()) dialog.dismiss();
						System.out.println("requestList :" + msg);
						Toast.makeText(WlwzDetailActivity.this,"呃，网络出现故障了，休息一下吧!",Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_title_left:
			onBackPressed();
			break;
		}
	}

}
