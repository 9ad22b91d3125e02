/*
 * A menu screen of four table rows plus a back button. Each row opens
 * TelnebexInfoMainDetailActivity with two extras: a display title from the string resources and a
 * module type code. The detail screen reads these two extras and uses the type code to request its
 * content.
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

public class TelnebexInfoMainActivity extends Activity implements View.OnClickListener{

	private LinearLayout back;
	private TextView title;

	/**
	 * The four rows whose clicks open the detail screen, each with its own type code.
	 */
	private TableRow office;
	private TableRow natural;
	private TableRow population;
	private TableRow traffic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_main);
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoMainActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_main));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		office = (TableRow) findViewById(R.id.row_hk_main_office);
		office.setOnClickListener(this);
		natural = (TableRow) findViewById(R.id.row_hk_main_natural);
		natural.setOnClickListener(this);
		population = (TableRow) findViewById(R.id.row_hk_main_population);
		population.setOnClickListener(this);
		traffic = (TableRow) findViewById(R.id.row_hk_main_traffic);
		traffic.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// The intent is built on every click, including back, but it is started only in the four
		// row cases.
		Intent intent = new Intent(TelnebexInfoMainActivity.this,TelnebexInfoMainDetailActivity.class);
		switch (v.getId()) {
		case R.id.row_hk_main_office:
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TITLE,getString(R.string.hk_info_main_office));
			// Each type code is passed unchanged to the detail screen, which gives it to
			// WebServiceUtil.requestHKInfo; a new row needs a matching code there.
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TYPE,"xzqh");
			startActivity(intent);
			break;
		case R.id.row_hk_main_natural:
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TITLE,getString(R.string.hk_info_main_nature));
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TYPE,"zrdl");
			startActivity(intent);
			break;
		case R.id.row_hk_main_population:
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TITLE,getString(R.string.hk_info_main_population));
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TYPE,"rkmz");
			startActivity(intent);
			break;
		case R.id.row_hk_main_traffic:
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TITLE,getString(R.string.hk_info_main_traffic));
			intent.putExtra(TelnebexInfoMainDetailActivity.EXT_HK_INFO_MAIN_TYPE,"hjjt");
			startActivity(intent);
			break;
		// The back view shares this listener, so it is matched by id like the rows.
		case R.id.layout_title_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}




}
