/*
 * Shows the picture categories as a menu of seven table rows plus a header back area, all using
 * this activity as their one click listener. onCreate inflates the layout and calls initView,
 * which sets the heading and registers each row. onClick then switches on the clicked view's id
 * and hands a fixed heading and module type to gotoDesList. gotoDesList fills the intent using
 * TelnebexInfoPicListActivity's own key constants, so the keys stay in step with what that screen
 * reads.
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
 * 图片海口
 */
public class TelnebexInfoPicActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Picture category menu. Unlike the other menus, it opens the grid screen
	 * TelnebexInfoPicListActivity rather than TelnebexInfoDesListActivity.
	 */
	private LinearLayout back;
	private TextView title;
	private TableRow jptj;
	private TableRow wy;
	private TableRow sszw;
	private TableRow whyc;
	private TableRow csjs;
	private TableRow zrfg;
	private TableRow shsh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_pic);
		// An exception from initView is only logged, not rethrown. Rows bound before the failing
		// lookup stay clickable; the rest do not respond.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoPicActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_pic));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		jptj = (TableRow) findViewById(R.id.row_hk_pic_jptj);
		jptj.setOnClickListener(this);
		wy = (TableRow) findViewById(R.id.row_hk_pic_wy);
		wy.setOnClickListener(this);
		sszw = (TableRow) findViewById(R.id.row_hk_pic_sszw);
		sszw.setOnClickListener(this);
		whyc = (TableRow) findViewById(R.id.row_hk_pic_whyc);
		whyc.setOnClickListener(this);
		csjs = (TableRow) findViewById(R.id.row_hk_pic_csjs);
		csjs.setOnClickListener(this);
		zrfg = (TableRow) findViewById(R.id.row_hk_pic_zrfg);
		zrfg.setOnClickListener(this);
		shsh = (TableRow) findViewById(R.id.row_hk_pic_shsh);
		shsh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.row_hk_pic_jptj:
			gotoDesList("精品推荐", "jptj");
			break;
		// The module type need not match the row id: the wy row sends "wyttpxb".
		case R.id.row_hk_pic_wy:
			gotoDesList("网友贴图排行榜", "wyttpxb");
			break;
		case R.id.row_hk_pic_sszw:
			gotoDesList("时事政务", "sszw");
			break;
		case R.id.row_hk_pic_whyc:
			gotoDesList("文化遗产", "whyc");
			break;
		case R.id.row_hk_pic_csjs:
			gotoDesList("城市建设", "csjs");
			break;
		case R.id.row_hk_pic_zrfg:
			gotoDesList("自然风光", "zrfg");
			break;
		case R.id.row_hk_pic_shsh:
			gotoDesList("社会生活", "shsh");
			break;
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	private void gotoDesList(String title, String moduletype) {
		Intent intent = new Intent(this, TelnebexInfoPicListActivity.class);
		intent.putExtra(TelnebexInfoPicListActivity.EXR_HK_DES_TITLE, title);
		// Date type "tshk" is fixed for every category. No sub type is put, so the list screen
		// falls back to "0".
		intent.putExtra(TelnebexInfoPicListActivity.EXR_HK_DES_DATE_TYPE, "tshk");
		intent.putExtra(TelnebexInfoPicListActivity.EXR_HK_DES_MODULE_TYPE,
				moduletype);
		startActivity(intent);
	}

}
