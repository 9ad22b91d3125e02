/*
 * Shows one mail record fetched from the web service. onCreate binds the views and reads the
 * record number and greeting address from the launching intent, then starts a GET request for that
 * number. The response is unescaped, parsed by MailDetailHandler into a MailDetailBean, and the
 * bean's fields fill the text views. If the parser finds no record, the screen shows a toast and
 * closes. initView must run before initData, because the request URL is built from the snum that
 * initView reads.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.MailDetailBean;
import cn.gov.telnebex.parser.MailDetailHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MailDetailActivity extends Activity implements View.OnClickListener
{
	/**
	 * Intent extra keys that carry the record number and the address shown in the greeting;
	 * initView reads both.
	 */
	public static final String EXR_MAIL_SNUM = "exr_mail_snum";
	public static final String EXR_MAIL_ADDR = "exr_mail_addr";
	private LinearLayout back;
	private TextView title;
	/**
	 * These start empty, but getStringExtra returns null for an absent extra, so after initView
	 * either may be null and the URL builder may receive null.
	 */
	private String snum = "";
	private String addr = "";
	private TextView text_mail_detail;
	private TextView text_mail_detail_title;
	private TextView text_mail_detail_send;
	private TextView text_mail_detail_receiv;
	private TextView text_mail_detail_content;
	private TextView text_mail_detail_ans;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_detail);
		// One try covers both steps, so an exception in initView skips the request and leaves only
		// the bare layout.
		try
		{
			initView();
			initData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initData()
	{
		final ProgressDialog dialog = new ProgressDialog(this);
		String requestUrl = WebServiceUtil.getSZXX_Detail(snum);
		HttpUtils http = new HttpUtils();
		// Cached GET responses for the same URL are reused for 10 seconds (10 * 1000 ms), so
		// reopening the same record within that window can skip the network.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>()
		{
			// Runs before the request is sent, so the progress dialog is visible while waiting.
			@Override
			public void onStart()
			{
				dialog.setMessage("获取数据中...");
				dialog.show();
				
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading)
			{}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				String result = responseInfo.result;
				// The payload arrives with escaped markup. "&amp;" is replaced last, so "&amp;lt;"
				// becomes "&lt;" and not "<".
				result = result.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
				System.out.println("requestList:" + result);
				MailDetailHandler handler = new MailDetailHandler();
				ParserXmlUtil.parserXML(handler, result);
				MailDetailBean bean = handler.getResult();
				// A null bean means the parser found no record. The activity is finished after the
				// toast, and the dialog is still dismissed below.
				if (bean != null)
				{
					setData(bean);
				}
				else
				{
					Toast.makeText(MailDetailActivity.this, "没有查到相关数据!", Toast.LENGTH_SHORT).show();
					finish();
				}
				// The dismiss also runs after finish() in the no-data branch, so it is guarded by
				// isShowing.
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg)
			{
				// On failure the screen stays open with empty fields; only the dialog is closed
				// and a toast shown.
				if (dialog.isShowing())
					dialog.dismiss();
				System.out.println("requestList :" + msg);
				Toast.makeText(MailDetailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void setData(MailDetailBean bean)
	{
		// The greeting uses addr from the intent, not any field of the response.
		text_mail_detail.setText("欢迎您，" + addr);
		text_mail_detail_title.setText(bean.BIAOTI);
		text_mail_detail_send.setText(bean.USERNAME);
		text_mail_detail_receiv.setText(bean.SJRNAME);
		text_mail_detail_content.setText(bean.COMMENTS);
		text_mail_detail_ans.setText(bean.RESULT);
	}

	private void initView()
	{
		title = (TextView) findViewById(R.id.text_title);
		title.setText("信件详情");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		text_mail_detail = (TextView) findViewById(R.id.text_mail_detail);
		text_mail_detail_title = (TextView) findViewById(R.id.text_mail_detail_title);
		text_mail_detail_send = (TextView) findViewById(R.id.text_mail_detail_send);
		text_mail_detail_receiv = (TextView) findViewById(R.id.text_mail_detail_receiv);
		text_mail_detail_content = (TextView) findViewById(R.id.text_mail_detail_content);
		text_mail_detail_ans = (TextView) findViewById(R.id.text_mail_detail_ans);
		Intent intent = this.getIntent();
		snum = intent.getStringExtra(EXR_MAIL_SNUM);
		addr = intent.getStringExtra(EXR_MAIL_ADDR);
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			switch (v.getId())
			{
			// The left area of the title bar acts as the back button.
			case R.id.layout_title_left:
				onBackPressed();
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
