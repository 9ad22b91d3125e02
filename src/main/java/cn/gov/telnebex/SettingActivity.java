/*
 * Runs the settings screen. initView binds the title bar, which shows a visible right-hand button
 * labelled with the finish string. It also binds the option rows and the reading-style and
 * font-size images, registering this activity as their click listener. onClick turns four rows
 * into the numeric codes 0, 2, 3 and 4, and gotoActivity maps each code to a target screen, while
 * the left title area goes back. initData has an empty body, so all setup happens in initView.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 程序的设置界面
 *
 */
public class SettingActivity extends Activity implements View.OnClickListener{
	/** 界面标题设置 **/
	private TextView title;
	/**
	 * layout_right is made visible and gets this activity as its click listener in initView.
	 */
	private LinearLayout layout_left ,layout_right;
	private Button btn_right;
	
	/**
	 * Rows for favourites and offline download, then feedback, help and about, all registered with
	 * this activity in initView.
	 */
	private LinearLayout layout_set_favou,layout_set_down,//文章收藏，离线下载
						 layout_set_other_feedback,layout_set_other_held,layout_set_other_about;		//意见建议	使用帮助	关于我们
	@SuppressWarnings("unused")
	private TextView text_set_read_cache;		//阅读模式字体大小以及缓存设置（框架设置,暂时先不做）

	/**
	 * The five background-style images each get this activity as click listener, though onClick
	 * has no case for their ids.
	 */
	@SuppressWarnings("unused")
	private ImageView image_set_read_style0,image_set_read_style1,image_set_read_style2,image_set_read_style3,image_set_read_style4;		//阅读模式背景色	
	@SuppressWarnings("unused")
	private ImageView image_set_read_sizel,image_set_read_sizem,image_set_read_sizeb;		//小号	中号		大号
	/**
	 * Looked up in initView but given no listener, so moving it changes nothing in this class.
	 */
	@SuppressWarnings("unused")	
	private SeekBar seek_set_read_light;		//字体亮度设置
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// initView runs before initData, so any data setup added to initData can already use the
		// bound views; an exception in either is only printed.
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//初始化数据
	private void initData() {
		
	}

	//初始化View控件
	private void initView() {
		title = (TextView) this.findViewById(R.id.text_title);
		title.setText(getString(R.string.set_title));
		layout_left = (LinearLayout) this.findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		btn_right = (Button) this.findViewById(R.id.btn_title_right);
		btn_right.setText(getString(R.string.commen_finish));
		layout_right = (LinearLayout) this.findViewById(R.id.layout_title_right);
		layout_right.setOnClickListener(this);
		layout_right.setVisibility(View.VISIBLE);
		layout_set_favou = (LinearLayout) this.findViewById(R.id.layout_set_favou);
		layout_set_favou.setOnClickListener(this);
		layout_set_down = (LinearLayout) this.findViewById(R.id.layout_set_down);
		layout_set_down.setOnClickListener(this);
		layout_set_other_feedback = (LinearLayout) this.findViewById(R.id.layout_set_other_feedback);
		layout_set_other_feedback.setOnClickListener(this);
		layout_set_other_held = (LinearLayout) this.findViewById(R.id.layout_set_other_held);
		layout_set_other_held.setOnClickListener(this);
		layout_set_other_about = (LinearLayout) this.findViewById(R.id.layout_set_other_about);
		layout_set_other_about.setOnClickListener(this);
		
		text_set_read_cache = (TextView) this.findViewById(R.id.text_set_read_cache);
		seek_set_read_light = (SeekBar) this.findViewById(R.id.seek_set_read_light);
		image_set_read_style0 = (ImageView) this.findViewById(R.id.image_set_read_style0);
		image_set_read_style0.setOnClickListener(this);
		image_set_read_style1 = (ImageView) this.findViewById(R.id.image_set_read_style1);
		image_set_read_style1.setOnClickListener(this);
		image_set_read_style2 = (ImageView) this.findViewById(R.id.image_set_read_style2);
		image_set_read_style2.setOnClickListener(this);
		image_set_read_style3 = (ImageView) this.findViewById(R.id.image_set_read_style3);
		image_set_read_style3.setOnClickListener(this);
		image_set_read_style4 = (ImageView) this.findViewById(R.id.image_set_read_style4);
		image_set_read_style4.setOnClickListener(this);
		image_set_read_sizel = (ImageView) this.findViewById(R.id.image_set_read_sizel);
		image_set_read_sizel.setOnClickListener(this);
		image_set_read_sizem = (ImageView) this.findViewById(R.id.image_set_read_sizem);
		image_set_read_sizem.setOnClickListener(this);
		image_set_read_sizeb = (ImageView) this.findViewById(R.id.image_set_read_sizeb);
		image_set_read_sizeb.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Each handled row maps to one code for gotoActivity: favourites 0, feedback 2, help 3,
		// about 4.
		switch (v.getId()) {
		case R.id.layout_set_favou:			//收藏文章
			gotoActivity(0);
			break;
		case R.id.layout_set_other_feedback:		//意见建议
			gotoActivity(2);
			break;
		case R.id.layout_set_other_held:			//使用帮助
			gotoActivity(3);
			break;
		case R.id.layout_set_other_about:			//关于我们
			gotoActivity(4);
			break;
		case R.id.layout_title_left:		//返回
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the target activity from the code that onClick passes and starts it with a plain
	 * Intent that has no extras.
	 */
	private void gotoActivity(int index) {
		Intent intent = null;
		switch (index) {
		case 0:
			intent = new Intent(this, SettingFavouActivity.class);
			break;
		case 2:
			intent = new Intent(this, FeedBackActivity.class);
			break;
		case 3:
			intent = new Intent(this, GuideActivity.class);
			break;
		case 4:
			intent = new Intent(this, AboutActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}
	
}
