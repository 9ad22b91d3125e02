/*
 * Menu of five order categories. Clicking a row opens OrderListActivity with the category's
 * localized name and a fixed index from 0 to 4. The left area of the title bar calls
 * onBackPressed. All clicks go through one onClick that dispatches on view id, and initView must
 * run first to attach the listeners.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderActivity extends Activity implements View.OnClickListener
{
	private LinearLayout layout_left;
	private LinearLayout layout_info;
	private LinearLayout layout_office;
	private LinearLayout layout_search;
	private LinearLayout layout_service;
	private LinearLayout layout_inter;
	private TextView title;
	private EditText edit_search;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		// An exception during the lookups is printed and leaves the screen without click handlers.
		try
		{
			initView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initView()
	{
		layout_left = (LinearLayout) findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.order_title));

		edit_search = (EditText) findViewById(R.id.edit_order_search);
		layout_info = (LinearLayout) findViewById(R.id.layout_order_info);
		layout_service = (LinearLayout) findViewById(R.id.layout_order_service);
		layout_office = (LinearLayout) findViewById(R.id.layout_order_office);
		layout_search = (LinearLayout) findViewById(R.id.layout_order_search);
		layout_inter = (LinearLayout) findViewById(R.id.layout_order_inter);

		// All five rows share this activity's onClick.
		layout_info.setOnClickListener(this);
		layout_service.setOnClickListener(this);
		layout_office.setOnClickListener(this);
		layout_search.setOnClickListener(this);
		layout_inter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Indexes do not follow the lookup order in initView: search maps to 2 and office to 3,
		// although office is found before search.
		case R.id.layout_order_info:
			gotoActivity(getString(R.string.order_info), 0);
			break;
		case R.id.layout_order_service:
			gotoActivity(getString(R.string.order_service), 1);
			break;
		case R.id.layout_order_search:
			gotoActivity(getString(R.string.order_search), 2);
			break;
		case R.id.layout_order_office:
			gotoActivity(getString(R.string.order_office), 3);
			break;
		case R.id.layout_order_inter:
			gotoActivity(getString(R.string.order_inter), 4);
			break;
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * The name is a string extra and the index an int extra, so a receiver must read the index
	 * with getIntExtra under "extra_order_index".
	 */
	private void gotoActivity(String name, int index)
	{
		Intent intent = new Intent(this, OrderListActivity.class);
		intent.putExtra("extra_order_name", name);
		intent.putExtra("extra_order_index", index);
		startActivity(intent);
	}
}
