/*
 * Shows the about screen. onCreate sets the layout, then initView titles the bar, wires the back
 * button and writes the app name with the version from ProjectUtil. A failure during that setup is
 * logged and swallowed, so the screen still opens, though it may be only partly filled.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.ProjectUtil;

/**
 * 关于我们: the app's name and the installed version.
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	private LinearLayout back;
	private TextView title;
	private TextView version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		try {
			// initView must run after setContentView, because every findViewById in it looks up a
			// view of that layout.
			initView();
		} catch (Exception e) {
			LogUtil.Print("AboutActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.set_others_about));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		version = (TextView) findViewById(R.id.text_about_version);
		version.setText(getString(R.string.app_name) + " V"
				+ ProjectUtil.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		}
	}
}
