/*
 * Shows a menu screen of five tiles, each of which opens its own activity through an explicit
 * intent with no extras. The left title area goes back. initView looks up each tile and registers
 * this activity as the single click listener. onClick then uses the view id to choose which screen
 * to start. Nothing is passed back from the screens it opens, so this activity keeps no state
 * apart from its views.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.util.LogUtil;

/**
 * 海口资讯
 */
public class TelnebexInfoActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private LinearLayout back;

	private LinearLayout main;
	private LinearLayout pic;
	private LinearLayout pre;
	private LinearLayout today;
	private LinearLayout next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex);

		// A failed view lookup is logged and printed, and the activity stays open with whatever
		// listeners were already attached.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_title));

		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		main = (LinearLayout) findViewById(R.id.image_hk_main);
		main.setOnClickListener(this);

		pic = (LinearLayout) findViewById(R.id.image_hk_pic);
		pic.setOnClickListener(this);

		pre = (LinearLayout) findViewById(R.id.image_hk_pre);
		pre.setOnClickListener(this);

		today = (LinearLayout) findViewById(R.id.image_hk_today);
		today.setOnClickListener(this);

		next = (LinearLayout) findViewById(R.id.image_hk_next);
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The case labels are not in layout order, but each tile id maps to exactly one activity.
		switch (v.getId()) {
		case R.id.layout_title_left:
			onBackPressed();
			break;
		case R.id.image_hk_main:
			Intent intent1 = new Intent(this, TelnebexInfoMainActivity.class);
			startActivity(intent1);
			break;

		case R.id.image_hk_pre:
			Intent intent2 = new Intent(this, TelnebexInfoPreActivity.class);
			startActivity(intent2);
			break;
		case R.id.image_hk_pic:
			Intent intent3 = new Intent(this, TelnebexInfoPicActivity.class);
			startActivity(intent3);
			break;
		case R.id.image_hk_today:
			Intent intent4 = new Intent(this, TelnebexInfoTodayActivity.class);
			startActivity(intent4);
			break;
		case R.id.image_hk_next:
			Intent intent5 = new Intent(this, TelnebexInfoNextActivity.class);
			startActivity(intent5);
			break;
		}
	}
}
