/*
 * Opens a letter-writing web page in a WebView for an area, category and organisation passed in
 * through Intent extras. initView configures the WebView, reads the four extras under the EXR_
 * keys, builds the page URL with getUrl and loads it. A WebViewClient shows the progress dialog
 * whenever a page starts and dismisses it when the page finishes.
 */
package cn.gov.telnebex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.util.WebServiceUtil;

public class WlwzWzxxMailActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Keys that callers must put before starting this activity. All four are read back as strings.
	 */
	public static final String EXR_WZXX_AREA = "exr_wzxx_area";	//区域ID
	public static final String EXR_WZXX_NAME = "exr_wzxx_name";	//部门名字
	public static final String EXR_WZXX_ORG = "exr_wzxx_org";	//部门id
	public static final String EXR_WZXX_SORT = "exr_wzxx_sort";	//分类ID
	
	private LinearLayout layout_left;
	private TextView title;
	
	private WebView web;
	/**
	 * Created before loadUrl and shared by the WebViewClient callbacks. It is shown on every page
	 * start and dismissed on every finish, including links followed inside the view.
	 */
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlwz_wzxx_mail);
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		layout_left = (LinearLayout) findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.text_title);
		title.setText("我要写信给");
		
		web = (WebView) findViewById(R.id.web_wzxx);
		WebSettings mWebSettings = web.getSettings();  
	    mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		mWebSettings.setJavaScriptEnabled(true);  
	    mWebSettings.setBuiltInZoomControls(true); 
	    mWebSettings.setLightTouchEnabled(true);
	    mWebSettings.setSupportZoom(true);
	    // Starts at 25 percent scale with a wide viewport, so the page is laid out at full width
	    // and shown zoomed out. Built-in zoom lets the user enlarge it.
	    web.setInitialScale(25);
	    mWebSettings.setUseWideViewPort(true);
	    web.setHapticFeedbackEnabled(false);
	    
	    Intent intent  = getIntent();
	    String areaId = intent.getStringExtra(EXR_WZXX_AREA);
	    String sortId = intent.getStringExtra(EXR_WZXX_SORT);
	    String orgId = intent.getStringExtra(EXR_WZXX_ORG);
	    String orgName = intent.getStringExtra(EXR_WZXX_NAME);
	    String url = getUrl(areaId, sortId, orgId, orgName);
	    System.out.println("WZXX URL=" + url);
	    dialog = new ProgressDialog(this);
	    web.setWebViewClient(new WebViewClient(){
	    	@Override
	    	public void onPageFinished(WebView view, String url) {
	    		super.onPageFinished(view, url);
	    		dialog.dismiss();
	    	}
	    	@Override
	    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    		super.onPageStarted(view, url, favicon);
	    		dialog.setMessage("正在加载内容...");
	    		dialog.show();
	    	}
	    });
	    web.loadUrl(url);
	}
	private String getUrl(String areaId, String sortId, String orgId, String orgName) {
		// orgName is the only value that is URI-encoded and the only one left out when empty. A
		// missing area, sort or org extra is appended by StringBuilder as the text "null".
		// Example: areaId "1", sortId "2", orgId "2" and an empty name give
		// .../szxxweb/wlwz/letter.jsp?areaId=1&areaName=null&sortId=2&sortName=null&orgId=2.
		if(TextUtils.isEmpty(orgName))
			orgName = "";
		else
			orgName = "&orgName=" + Uri.encode(orgName);
		StringBuilder url = new StringBuilder(WebServiceUtil.webHost + "/szxxweb");
		url.append("/wlwz/letter.jsp?areaId=").append(areaId);
		// areaName and sortName are always sent as the literal text null.
		url.append("&areaName=null");
		url.append("&sortId=").append(sortId);
		url.append("&sortName=null");
		url.append("&orgId=").append(orgId);
		url.append(orgName);
		return url.toString();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
}
