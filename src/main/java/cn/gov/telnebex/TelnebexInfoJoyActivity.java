/*
 * A menu screen with a back button and four entry views, all registered to this activity as their
 * click listener. In onClick, only the back view is matched; it returns to the previous screen.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.util.LogUtil;

public class TelnebexInfoJoyActivity extends Activity implements View.OnClickListener{

	private LinearLayout back;
	private TextView title;
	
	private LinearLayout food;
	private LinearLayout shop;
	private LinearLayout travel;
	private LinearLayout hotel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_joy);
		// A failed view lookup is logged and swallowed, so the screen still opens with whatever
		// listeners were set before the failure.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoJoyActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_joy));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		food = (LinearLayout) findViewById(R.id.layout_hk_joy_food);
		food.setOnClickListener(this);
		shop = (LinearLayout) findViewById(R.id.layout_hk_joy_shop);
		shop.setOnClickListener(this);
		travel = (LinearLayout) findViewById(R.id.layout_hk_joy_travel);
		travel.setOnClickListener(this);
		hotel = (LinearLayout) findViewById(R.id.layout_hk_joy_hotel);
		hotel.setOnClickListener(this);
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
