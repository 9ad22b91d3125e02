/*
 * Menu of five rows plus a header back area that share this activity as their click listener.
 * onCreate inflates the layout and calls initView, which sets the heading from
 * R.string.hk_info_today and binds each row. onClick switches on the clicked view's id and passes
 * that row's heading and module type to gotoDesList, which starts the list screen.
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
 * 今日海口
 */
public class TelnebexInfoTodayActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Menu screen: each row opens TelnebexInfoDesListActivity with date type "jrhk" and its own
	 * module type.
	 */
	private LinearLayout back;
	private TextView title;
	private TableRow cyjj;
	private TableRow csjs;
	private TableRow kjww;
	private TableRow shms;
	private TableRow yhcs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_today);
		// Failures inside initView are only logged; rows after the failing lookup stay unbound.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoTodayActivity onCreate exception!");
			e.printStackTrace();
		}

	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_today));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		cyjj = (TableRow) findViewById(R.id.row_hk_now_cyjj);
		cyjj.setOnClickListener(this);
		csjs = (TableRow) findViewById(R.id.row_hk_now_csjs);
		csjs.setOnClickListener(this);
		kjww = (TableRow) findViewById(R.id.row_hk_now_kjww);
		kjww.setOnClickListener(this);
		shms = (TableRow) findViewById(R.id.row_hk_now_shms);
		shms.setOnClickListener(this);
		yhcs = (TableRow) findViewById(R.id.row_hk_now_yhcs);
		yhcs.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.row_hk_now_cyjj:
			gotoDesList("产业经济", "cyjj");
			break;
		// The module type "csjs" also appears in the picture menu, but there it goes to the grid
		// screen with date type "tshk", so the two requests differ.
		case R.id.row_hk_now_csjs:
			gotoDesList("城市建设", "csjs");
			break;
		case R.id.row_hk_now_kjww:
			gotoDesList("科教文卫", "kjww");
			break;
		case R.id.row_hk_now_shms:
			gotoDesList("社会民生", "shms");
			break;
		case R.id.row_hk_now_yhcs:
			gotoDesList("友好城市", "yhcs");
			break;
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * The keys are plain literals here, so they must keep spelling the same strings the list
	 * screen reads.
	 */
	private void gotoDesList(String title, String moduletype) {
		Intent intent = new Intent(this, TelnebexInfoDesListActivity.class);
		intent.putExtra("exr_hk_des_title", title);
		intent.putExtra("exr_hk_des_date_type", "jrhk");
		intent.putExtra("exr_hk_des_module_type", moduletype);
		startActivity(intent);
	}
}
