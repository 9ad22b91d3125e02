/*
 * A menu screen with six entries and a back control in the title bar. Three entries open
 * ArticleListActivity for a fixed channel code, and the other three start their own activities.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WlwzActivity extends Activity implements View.OnClickListener{

	private LinearLayout layout_left;
	private TextView title;
	
	private TextView szgz;
	private TextView tzgg; //通知公告
	private TextView wmwz;
	private TextView wzxx;
	private TextView zxft; //在线访谈
	private TextView xfcx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlwz);
		// If view setup throws, the error is printed and the screen stays open with only the views
		// reached so far wired up.
		try{
			initView();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initView(){
		layout_left = (LinearLayout)findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView)findViewById(R.id.text_title);
		title.setText(getString(R.string.wlwz_title));
		
		szgz = (TextView)findViewById(R.id.text_wlwz_szgz);
		szgz.setOnClickListener(this);
		tzgg = (TextView)findViewById(R.id.text_wlwz_tzgg);
		tzgg.setOnClickListener(this);
		wmwz = (TextView)findViewById(R.id.text_wlwz_wmwz);
		wmwz.setOnClickListener(this);
		wzxx = (TextView)findViewById(R.id.text_wlwz_wzxx);
		wzxx.setOnClickListener(this);
		zxft = (TextView)findViewById(R.id.text_wlwz_zxft);
		zxft.setOnClickListener(this);
		xfcx = (TextView)findViewById(R.id.text_wlwz_xfcx);
		xfcx.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Ids not listed here are ignored, since there is no default branch.
		switch(v.getId()){
		case R.id.text_wlwz_szgz:
			gotoActivity(getString(R.string.wlwz_szgz),"12960");
			break;
		case R.id.text_wlwz_tzgg:
			gotoActivity(getString(R.string.wlwz_tzgg),"12963");
			break;
		case R.id.text_wlwz_wmwz:
			Intent wmwz = new Intent(this,WlwzWmwzActivity.class);
			startActivity(wmwz);
			break;
		case R.id.text_wlwz_wzxx:
			Intent wzxx = new Intent(this,WlwzWzxxActivity.class);
			startActivity(wzxx);
			break;
		case R.id.text_wlwz_zxft:
			gotoActivity(getString(R.string.wlwz_zxft),"12957");
			break;
		case R.id.text_wlwz_xfcx:
			Intent xfcx = new Intent(this,WlwzXfcxActivity.class);
			startActivity(xfcx);
			break;
		case R.id.layout_title_left:
			onBackPressed();
			break;
		}
	}
	
	/**
	 * Passes the given localized title and the channel code string under the extras
	 * "exr_article_title" and "exr_article_chan".
	 */
	private void gotoActivity(String title,String chan) {
		Intent intent = new Intent(this,ArticleListActivity.class);
		intent.putExtra("exr_article_title", title);
		intent.putExtra("exr_article_chan", chan);
		startActivity(intent);
	}
	

}
