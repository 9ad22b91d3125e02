/*
 * Screen with a header that shows the title passed in the intent and a back area that closes it.
 * onCreate calls initView, which sets a default heading from R.string.hk_info_pic. It then calls
 * initData, which replaces that heading with the EXT_HK_PIC_TITLE extra and stores
 * EXT_HK_PIC_MODULE.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.util.LogUtil;

/**
 * 图片列表
 */
public class TelnebexPicListActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Keys this screen reads. They are separate from the EXR_HK_DES_* keys of
	 * TelnebexInfoPicListActivity.
	 */
	public static final String EXT_HK_PIC_TITLE = "ext_hk_pic_title";
	public static final String EXT_HK_PIC_MODULE = "ext_hk_pic_module";

	private String module = "";

	private ViewPager pager;
	private TextView title;
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_pic_list);
		try {
			// initView must run first, because initData writes to the title view that initView
			// looks up.
			initView();
			initData();
		} catch (Exception e) {
			LogUtil.Print("TelnebexPicListActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initData() {
		Intent intent = getIntent();
		title.setText(intent.getStringExtra(EXT_HK_PIC_TITLE));
		// getStringExtra returns null when the extra is absent, so module can end up null despite
		// its initial empty string.
		module = intent.getStringExtra(EXT_HK_PIC_MODULE);

	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_pic));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}

	}
}
