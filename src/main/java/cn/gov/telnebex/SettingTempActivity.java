/*
 * Shows a settings panel with five rows and a back button. Each row opens one screen directly with
 * an explicit Intent: about, favourites, feedback, help and version check. The left title area
 * calls onBackPressed. An exception while binding views is logged through LogUtil and printed, and
 * the activity stays open.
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
 * 暂时用于设置panel
 *
 */
public class SettingTempActivity extends Activity implements View.OnClickListener{
	private TextView title;									//标题
	private LinearLayout back;							//返回
	/**
	 * All five rows get this activity as their click listener in initView, so taps on them arrive
	 * in onClick.
	 */
	private LinearLayout layout_setting_about,layout_setting_favou,
	layout_setting_feedback,layout_setting_help,layout_setting_version;			//关于我们,		收藏列表,  		意见反馈,	使用帮助,	 版本升级

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_temp);
		// Rows bound before an exception keep their listeners; rows after it stay unbound and do
		// nothing when tapped.
		try {
			this.initView();
		} catch (Exception e) {
			LogUtil.Print("SettingTempActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) this.findViewById(R.id.text_title);
		title.setText(getString(R.string.set_title));
		back = (LinearLayout) this.findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		layout_setting_about = (LinearLayout) this.findViewById(R.id.layout_setting_about);
		layout_setting_about.setOnClickListener(this);
		layout_setting_favou = (LinearLayout) this.findViewById(R.id.layout_setting_favou);
		layout_setting_favou.setOnClickListener(this);
		layout_setting_feedback = (LinearLayout) this.findViewById(R.id.layout_setting_feedback);
		layout_setting_feedback.setOnClickListener(this);
		layout_setting_help = (LinearLayout) this.findViewById(R.id.layout_setting_help);
		layout_setting_help.setOnClickListener(this);
		layout_setting_version = (LinearLayout) this.findViewById(R.id.layout_setting_version);
		layout_setting_version.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row case builds and starts its Intent on the spot, with no extras, so none of the
		// target screens gets data from here.
		Intent intent = null ;
		switch (v.getId()) {
		case R.id.layout_setting_about:			//关于我们
			intent = new Intent(this,AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_setting_favou:  		//收藏列表
			intent = new Intent(this,SettingFavouActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_setting_feedback:		//意见反馈
			intent = new Intent(this,FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_setting_help:			//使用帮助
			intent = new Intent(this,GuideActivity.class);
			startActivity(intent);
			break;
		// The version row opens CheckVersionActivity, a target that only this panel offers.
		case R.id.layout_setting_version:		//版本升级
			intent = new Intent(this,CheckVersionActivity.class);
			startActivity(intent);
			break;
		// The left title area leaves the panel the same way the system back key does.
		case R.id.layout_title_left:					//返回
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
}
