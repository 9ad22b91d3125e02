/*
 * Submenu whose five rows each open TelnebexInfoDesListActivity with the same heading, date type
 * "zrhk" and module type "msfq", differing only in the sub type extra. initView sets the heading
 * and registers this activity as the click listener of every row and of the back area. onClick
 * maps the clicked id to a sub type string. Among the menus in this package, it is the only one
 * that puts exr_hk_des_sub_type.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.gov.telnebex.util.LogUtil;

/**
 * 民俗风情
 */
public class TelnebexInfoPreMSFQActivity extends Activity implements
		View.OnClickListener {
	private LinearLayout back;
	private TextView title;
	private TableRow zx;
	private TableRow qjwh;
	private TableRow qjsb;
	private TableRow tsqj;
	private TableRow qt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_pre_msfq);
		// Exceptions are logged and swallowed, so a failed lookup leaves later rows without a
		// listener.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoPreMSFQActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_pre_msfq));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		zx = (TableRow) findViewById(R.id.row_hk_pre_msfq_zx);
		zx.setOnClickListener(this);
		qjwh = (TableRow) findViewById(R.id.row_hk_pre_msfq_qjwh);
		qjwh.setOnClickListener(this);
		qjsb = (TableRow) findViewById(R.id.row_hk_pre_msfq_qjsb);
		qjsb.setOnClickListener(this);
		tsqj = (TableRow) findViewById(R.id.row_hk_pre_msfq_tsqj);
		tsqj.setOnClickListener(this);
		qt = (TableRow) findViewById(R.id.row_hk_pre_msfq_qt);
		qt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.row_hk_pre_msfq_zx:
			gotoDesList("zx");
			break;
		case R.id.row_hk_pre_msfq_qjwh:
			gotoDesList("qjwh");
			break;
		case R.id.row_hk_pre_msfq_qjsb:
			gotoDesList("qjsb");
			break;
		case R.id.row_hk_pre_msfq_tsqj:
			gotoDesList("tsqj");
			break;
		case R.id.row_hk_pre_msfq_qt:
			gotoDesList("qt");
			break;
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Example: tapping the qjwh row sends heading "民俗风情", date type "zrhk", module type "msfq" and
	 * sub type "qjwh".
	 */
	private void gotoDesList(String subtype) {
		Intent intent = new Intent(this, TelnebexInfoDesListActivity.class);
		intent.putExtra("exr_hk_des_title", "民俗风情");
		intent.putExtra("exr_hk_des_date_type", "zrhk");
		intent.putExtra("exr_hk_des_module_type", "msfq");
		intent.putExtra("exr_hk_des_sub_type", subtype);
		startActivity(intent);
	}
}
