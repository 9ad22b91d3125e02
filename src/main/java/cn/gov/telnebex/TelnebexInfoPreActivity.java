/*
 * Shows three table rows and a header back area, all handled by this activity's onClick. initView
 * sets the heading from R.string.hk_info_pre and registers this activity as the listener for every
 * row. onClick switches on the view id and either starts the submenu or passes a fixed heading and
 * module type to gotoDesList.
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
 * 过去的海口
 */
public class TelnebexInfoPreActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Menu for this section. msfq opens a further submenu; the other rows open
	 * TelnebexInfoDesListActivity directly.
	 */
	private LinearLayout back;
	private TextView title;
	private TableRow msfq;
	private TableRow yccs;
	private TableRow lsyg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_pre);
		// Errors from initView are logged, not rethrown, so the screen still opens; views after a
		// failed lookup get no listener.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoPreActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_pre));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		msfq = (TableRow) findViewById(R.id.row_hk_pre_msfq);
		msfq.setOnClickListener(this);
		yccs = (TableRow) findViewById(R.id.row_hk_pre_yccs);
		yccs.setOnClickListener(this);
		lsyg = (TableRow) findViewById(R.id.row_hk_pre_lsyg);
		lsyg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// msfq has subcategories, so it opens TelnebexInfoPreMSFQActivity instead of a list.
		case R.id.row_hk_pre_msfq:
			Intent intent = new Intent(this, TelnebexInfoPreMSFQActivity.class);
			startActivity(intent);
			break;
		// For example, the yccs row opens the list titled "椰城传说" with module type "yccs".
		case R.id.row_hk_pre_yccs:
			gotoDesList("椰城传说", "yccs");
			break;
		case R.id.row_hk_pre_lsyg:
			gotoDesList("历史沿革", "lsyg");
			break;
		case R.id.layout_title_left:
			onBackPressed();
			break;
		// Clicks from any other view fall through and do nothing.
		default:
			break;
		}
	}

	/**
	 * All rows here send date type "zrhk", the same value TelnebexInfoPreMSFQActivity sends for its
	 * rows.
	 */
	private void gotoDesList(String title, String moduletype) {
		Intent intent = new Intent(this, TelnebexInfoDesListActivity.class);
		intent.putExtra("exr_hk_des_title", title);
		intent.putExtra("exr_hk_des_date_type", "zrhk");
		intent.putExtra("exr_hk_des_module_type", moduletype);
		startActivity(intent);
	}
}
