/*
 * Shows a menu of six service entries and a back button, and onClick sends each tap to a screen.
 * Three entries open ArticleListActivity through gotoActivity(String, String), each with its own
 * title string and channel code. The other three open WssqActivity, CxBjggActivity and
 * Cx12345Activity directly, and the title area on the left goes back.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceLineActivity extends Activity implements View.OnClickListener{
	private LinearLayout layout_left;
	/**
	 * Each of these text views is bound in initView with this activity as its click listener, so
	 * all taps arrive in onClick.
	 */
	private TextView title,xwdt,ggtz , wssq ,sqcx, bjgg , jj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_line);
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//初始化view控件
	private void initView() {
		layout_left = (LinearLayout) this.findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView) this.findViewById(R.id.text_title);
		title.setText(getString(R.string.service_line_title));
		xwdt = (TextView) this.findViewById(R.id.text_service_line_xwdt);
		xwdt.setOnClickListener(this);
		ggtz = (TextView) this.findViewById(R.id.text_service_line_ggtz);
		ggtz.setOnClickListener(this);
		wssq = (TextView) this.findViewById(R.id.text_service_line_wssq);
		wssq.setOnClickListener(this);
		sqcx = (TextView) this.findViewById(R.id.text_service_line_sqcx);
		sqcx.setOnClickListener(this);
		bjgg = (TextView) this.findViewById(R.id.text_service_line_bjgg);
		bjgg.setOnClickListener(this);
		jj = (TextView) this.findViewById(R.id.text_service_line_jj12345);
		jj.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// intent is set only in the cases that build their own Intent; the other cases go through
		// a gotoActivity overload.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.text_service_line_xwdt:			//文化新闻动态
			// The channel code string is passed through as is: "11141" here, "11142" and "11143"
			// for the two other article entries.
			gotoActivity(getString(R.string.service_line_xwdt),"11141");
			break;
		case R.id.text_service_line_ggtz:			//公共艺术培训
			gotoActivity(getString(R.string.service_line_ggtz),"11142");
			break;
		case R.id.text_service_line_wssq:			//网上社区
			intent = new Intent(this,WssqActivity.class);
			startActivity(intent);
			break;
		case R.id.text_service_line_sqcx:			//查询市区12345便民服务热线
			gotoActivity();
			break;
		case R.id.text_service_line_bjgg:			//公共服务报警提示
			intent = new Intent(this,CxBjggActivity.class);
			startActivity(intent);
			break;
		case R.id.text_service_line_jj12345:			//微纪委12345举报投诉
			gotoActivity(getString(R.string.service_line_jj),"11143");
			break;
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	//查询市区12345便民服务热线框架页面
	private void gotoActivity(){
		Intent intent = new Intent(this,Cx12345Activity.class);
		startActivity(intent);
	}
	
	//文化新闻动态，文化始终宣传文章列表
	private void gotoActivity(String title , String chan){
		Intent intent = new Intent(this,ArticleListActivity.class);
		intent.putExtra("exr_article_title", title);
		intent.putExtra("exr_article_chan", chan);
		startActivity(intent);
	}
	
}
