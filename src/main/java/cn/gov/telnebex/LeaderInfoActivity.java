/*
 * Presents four tappable leader entries plus a back button, and each tap opens LeaderListActivity
 * with a fixed code string. LeaderListActivity.initData checks for these four codes when it picks
 * its title, so the two lists of codes must stay in step.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LeaderInfoActivity extends Activity implements View.OnClickListener{

	private LinearLayout back;
	private TextView title;
	private TextView leader_0,leader_1,leader_2,leader_3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader);
		try
		{
			initView();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initView() {
		title=(TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.leader_title));
		back=(LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		leader_0=(TextView) findViewById(R.id.image_leader_0);
		leader_0.setOnClickListener(this);
		
		leader_1=(TextView) findViewById(R.id.image_leader_1);
		leader_1.setOnClickListener(this);
		
		leader_2=(TextView) findViewById(R.id.image_leader_2);
		leader_2.setOnClickListener(this);
		
		leader_3=(TextView) findViewById(R.id.image_leader_3);
		leader_3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.layout_title_left:
			onBackPressed();
			break;
		case R.id.image_leader_0:
			gotoActivity("6726");
			break;
		case R.id.image_leader_1:
			gotoActivity("6727");
			break;
		case R.id.image_leader_2:
			gotoActivity("6728");
			break;
		case R.id.image_leader_3:
			gotoActivity("6729");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passes the code under EXTRA_LEADER_INDEX. LeaderListActivity reads it back as a string and
	 * uses it both to pick its title and as the first argument of its request URL.
	 */
	private void gotoActivity(String index)
	{
		Intent intent= new Intent(this,LeaderListActivity.class);
		intent.putExtra(LeaderListActivity.EXTRA_LEADER_INDEX, index);
		startActivity(intent);
		
	}

}
