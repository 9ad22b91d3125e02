/*
 * Shows one request's details loaded from the web service. onCreate binds the views and sets
 * defaults, then getData sends a GET built from the three extras that ShenCxActivity puts in the
 * Intent. On success the response is unescaped and parsed with ShenDetailHandler into a
 * ShenDetailBean, and setData fills the form from it. An empty result closes the screen with a
 * toast. setData picks person or organization rows by SYSTYPE and ticks the delivery and pickup
 * radio buttons by matching the SETWAY and GETWAY text.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.ShenDetailBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.ShenDetailHandler;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ShenDetailActivity extends Activity {

	/**
	 * Intent extra keys shared with ShenCxActivity: the query type ("0" person, "1" organization
	 * as set there), the person or organization name, and the query number.
	 */
	public static final String EXR_SHEN_SYSCODE = "exr_shen_syscode";
	public static final String EXR_SHEN_NAME = "exr_shen_name";
	public static final String EXR_SHEN_NUM = "exr_shen_num";
	private LinearLayout back;
	private TextView title;
	private RadioButton btn_shen_per, btn_shen_com, btn_shen_tg_zm,
			btn_shen_tg_yj, btn_shen_tg_gp, btn_shen_tg_cp, btn_shen_hq_yj,
			btn_shen_hq_dz, btn_shen_hq_kd, btn_shen_hq_cz;
	private EditText edit_shen_per_name, edit_shen_per_workcom,
			edit_shen_per_vername, edit_shen_per_vercode, edit_shen_com_name,
			edit_shen_com_code, edit_shen_com_boss, edit_shen_com_inter,
			edit_shen_tel, edit_shen_code, edit_shen_addr, edit_shen_stel,
			edit_shen_email, edit_shen_title, edit_shen_content,
			edit_shen_use, edit_shen_info_com, edit_shen_status,
			edit_shen_result, edit_shen_back;
	private TableRow row_shen_per_name, row_shen_per_workcom,
			row_shen_per_vername, row_shen_per_vercode, row_shen_com_name,
			row_shen_com_code, row_shen_com_boss, row_shen_com_inter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_detail);
		// initView must run before getData because the request callbacks write to the views it
		// binds; an exception in either is printed and the activity stays open.
		try {
			initView();
			getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getData() {
		Intent it = getIntent();

		// Captured by the callback so that onStart shows it and onSuccess or onFailure can dismiss
		// it.
		final ProgressDialog dialog = new ProgressDialog(this);

		HttpUtils httpUtils = new HttpUtils();
		// Sets this HttpUtils instance's cache expiry to 10 * 1000 ms, so an identical GET within
		// ten seconds may be answered from the cache instead of the network.
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);

		// WebServiceUtil builds the URL from the three extras; an extra missing from the Intent
		// arrives as null.
		httpUtils.send(
				HttpRequest.HttpMethod.GET,
				WebServiceUtil.getShenSearch(
						it.getStringExtra(EXR_SHEN_SYSCODE),
						it.getStringExtra(EXR_SHEN_NAME),
						it.getStringExtra(EXR_SHEN_NUM)),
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
						// Unescapes entities so the XML embedded in the response becomes parseable
						// markup. "&amp;" must be replaced last. Done first, "&amp;lt;" would
						// become "&lt;" and then "<", unescaping twice.
						String result = responseInfo.result.replace("&lt;", "<")
								.replace("&gt;", ">").replace("&nbsp;", " ")
								.replace("&amp;", "&");
						Log.d("result", "requestNewsList:" + result);
						ShenDetailHandler handler = new ShenDetailHandler();
						// The parser fills the handler; a null from getResult is treated as "no
						// record found".
						ParserXmlUtil.parserXML(handler, result);
						ShenDetailBean b = handler.getResult();
						// On null the activity finishes after a toast; the dialog is still
						// dismissed below, since dismissal runs on both branches.
						if (b != null) {
							setData(b);
						} else {
							Toast.makeText(ShenDetailActivity.this,
									"没有查到相关数据!", Toast.LENGTH_SHORT)
									.show();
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
						Toast.makeText(ShenDetailActivity.this,
								"呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Calls equals on SYSTYPE, SETWAY and GETWAY, so each must be non-null. Any SYSTYPE other than
	 * "0" is shown as an organization.
	 */
	private void setData(ShenDetailBean b) {
		// For "0" shows the four person rows, hides the four organization rows and fills the
		// person fields; otherwise it does the reverse.
		if (b.SYSTYPE.equals("0")) {
			btn_shen_per.setChecked(true);
			btn_shen_com.setChecked(false);
			row_shen_per_name.setVisibility(View.VISIBLE);
			row_shen_per_workcom.setVisibility(View.VISIBLE);
			row_shen_per_vername.setVisibility(View.VISIBLE);
			row_shen_per_vercode.setVisibility(View.VISIBLE);
			row_shen_com_name.setVisibility(View.GONE);
			row_shen_com_code.setVisibility(View.GONE);
			row_shen_com_boss.setVisibility(View.GONE);
			row_shen_com_inter.setVisibility(View.GONE);
			edit_shen_per_name.setText(b.PERSONNAME);
			edit_shen_per_workcom.setText(b.WORKUNIT);
			edit_shen_per_vername.setText(b.PROOF);
			edit_shen_per_vercode.setText(b.PROOFCODE);
		} else {
			btn_shen_per.setChecked(false);
			btn_shen_com.setChecked(true);
			row_shen_per_name.setVisibility(View.GONE);
			row_shen_per_workcom.setVisibility(View.GONE);
			row_shen_per_vername.setVisibility(View.GONE);
			row_shen_per_vercode.setVisibility(View.GONE);
			row_shen_com_name.setVisibility(View.VISIBLE);
			row_shen_com_code.setVisibility(View.VISIBLE);
			row_shen_com_boss.setVisibility(View.VISIBLE);
			row_shen_com_inter.setVisibility(View.VISIBLE);
			edit_shen_com_name.setText(b.ORGNAME);
			edit_shen_com_code.setText(b.ORGCODE);
			edit_shen_com_boss.setText(b.LEGAL);
			edit_shen_com_inter.setText(b.LINKNAME);
		}
		// Contact and request fields are filled for both requester types.
		edit_shen_tel.setText(b.linkphone);
		edit_shen_code.setText(b.ZIPCODE);
		edit_shen_addr.setText(b.LINKADDR);
		edit_shen_stel.setText(b.FAX);
		edit_shen_email.setText(b.EMAIL);
		edit_shen_title.setText(b.TITLE);
		edit_shen_content.setText(b.CONTENT);
		edit_shen_use.setText(b.USEING);
		edit_shen_info_com.setText(b.SETUNITNAME);
		edit_shen_status.setText(b.CNSTATUS);
		edit_shen_result.setText(b.RESULT);
		edit_shen_back.setText(b.DAFUYIJIANG);
		// A SETWAY matching one of the four texts checks exactly that delivery button; text
		// matching none leaves the initView default, with the first delivery button checked.
		if (b.SETWAY.equals("纸面")) {
			btn_shen_tg_zm.setChecked(true);
			btn_shen_tg_yj.setChecked(false);
			btn_shen_tg_gp.setChecked(false);
			btn_shen_tg_cp.setChecked(false);
		} else if (b.SETWAY.equals("电子邮件")) {
			btn_shen_tg_zm.setChecked(false);
			btn_shen_tg_yj.setChecked(true);
			btn_shen_tg_gp.setChecked(false);
			btn_shen_tg_cp.setChecked(false);
		} else if (b.SETWAY.equals("光盘")) {
			btn_shen_tg_zm.setChecked(false);
			btn_shen_tg_yj.setChecked(false);
			btn_shen_tg_gp.setChecked(true);
			btn_shen_tg_cp.setChecked(false);
		} else if (b.SETWAY.equals("磁盘")) {
			btn_shen_tg_zm.setChecked(false);
			btn_shen_tg_yj.setChecked(false);
			btn_shen_tg_gp.setChecked(false);
			btn_shen_tg_cp.setChecked(true);
		}
		// Same scheme for GETWAY and the four pickup buttons; unmatched text leaves the first
		// pickup button checked, as initView set it.
		if (b.GETWAY.equals("邮寄")) {
			btn_shen_hq_yj.setChecked(true);
			btn_shen_hq_dz.setChecked(false);
			btn_shen_hq_kd.setChecked(false);
			btn_shen_hq_cz.setChecked(false);
		} else if (b.GETWAY.equals("电子邮件")) {
			btn_shen_hq_yj.setChecked(false);
			btn_shen_hq_dz.setChecked(true);
			btn_shen_hq_kd.setChecked(false);
			btn_shen_hq_cz.setChecked(false);
		} else if (b.GETWAY.equals("快递")) {
			btn_shen_hq_yj.setChecked(false);
			btn_shen_hq_dz.setChecked(false);
			btn_shen_hq_kd.setChecked(true);
			btn_shen_hq_cz.setChecked(false);
		} else if (b.GETWAY.equals("传真")) {
			btn_shen_hq_yj.setChecked(false);
			btn_shen_hq_dz.setChecked(false);
			btn_shen_hq_kd.setChecked(false);
			btn_shen_hq_cz.setChecked(true);
		}
	}

	/**
	 * Binds the title, back button, radio buttons, text fields and rows, and sets defaults that
	 * setData may overwrite: the first delivery and pickup buttons checked and two text fields
	 * prefilled.
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("依申请公开详情");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btn_shen_per = (RadioButton) findViewById(R.id.btn_shen_per);
		btn_shen_com = (RadioButton) findViewById(R.id.btn_shen_com);
		btn_shen_tg_zm = (RadioButton) findViewById(R.id.btn_shen_tg_zm);
		btn_shen_tg_yj = (RadioButton) findViewById(R.id.btn_shen_tg_yj);
		btn_shen_tg_gp = (RadioButton) findViewById(R.id.btn_shen_tg_gp);
		btn_shen_tg_cp = (RadioButton) findViewById(R.id.btn_shen_tg_cp);
		btn_shen_hq_yj = (RadioButton) findViewById(R.id.btn_shen_hq_yj);
		btn_shen_hq_dz = (RadioButton) findViewById(R.id.btn_shen_hq_dz);
		btn_shen_hq_kd = (RadioButton) findViewById(R.id.btn_shen_hq_kd);
		btn_shen_hq_cz = (RadioButton) findViewById(R.id.btn_shen_hq_cz);
		// These defaults stay on screen whenever setData is not called, for example after a
		// network failure.
		btn_shen_tg_zm.setChecked(true);
		btn_shen_hq_yj.setChecked(true);

		edit_shen_per_name = (EditText) findViewById(R.id.edit_shen_per_name);
		edit_shen_per_workcom = (EditText) findViewById(R.id.edit_shen_per_workcom);
		edit_shen_per_vername = (EditText) findViewById(R.id.edit_shen_per_vername);
		edit_shen_per_vercode = (EditText) findViewById(R.id.edit_shen_per_vercode);
		edit_shen_com_name = (EditText) findViewById(R.id.edit_shen_com_name);
		edit_shen_com_code = (EditText) findViewById(R.id.edit_shen_com_code);
		edit_shen_com_boss = (EditText) findViewById(R.id.edit_shen_com_boss);
		edit_shen_com_inter = (EditText) findViewById(R.id.edit_shen_com_inter);
		edit_shen_tel = (EditText) findViewById(R.id.edit_shen_tel);
		edit_shen_code = (EditText) findViewById(R.id.edit_shen_code);
		edit_shen_addr = (EditText) findViewById(R.id.edit_shen_addr);
		edit_shen_stel = (EditText) findViewById(R.id.edit_shen_stel);
		edit_shen_email = (EditText) findViewById(R.id.edit_shen_email);
		edit_shen_title = (EditText) findViewById(R.id.edit_shen_title);
		edit_shen_content = (EditText) findViewById(R.id.edit_shen_content);
		edit_shen_use = (EditText) findViewById(R.id.edit_shen_use);
		edit_shen_info_com = (EditText) findViewById(R.id.edit_shen_info_com);
		edit_shen_status = (EditText) findViewById(R.id.edit_shen_status);
		edit_shen_result = (EditText) findViewById(R.id.edit_shen_result);
		edit_shen_back = (EditText) findViewById(R.id.edit_shen_back);
		edit_shen_per_vername.setText("身份证");
		edit_shen_info_com.setText("市政府办公厅");

		row_shen_per_name = (TableRow) findViewById(R.id.row_shen_per_name);
		row_shen_per_workcom = (TableRow) findViewById(R.id.row_shen_per_workcom);
		row_shen_per_vername = (TableRow) findViewById(R.id.row_shen_per_vername);
		row_shen_per_vercode = (TableRow) findViewById(R.id.row_shen_per_vercode);
		row_shen_com_name = (TableRow) findViewById(R.id.row_shen_com_name);
		row_shen_com_code = (TableRow) findViewById(R.id.row_shen_com_code);
		row_shen_com_boss = (TableRow) findViewById(R.id.row_shen_com_boss);
		row_shen_com_inter = (TableRow) findViewById(R.id.row_shen_com_inter);
	}

}
