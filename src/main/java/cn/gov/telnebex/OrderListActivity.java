/*
 * Lists the modes of one category so each can be ticked onto or off the home grid. The opener
 * passes the category's name, used as the title, and its index, which ProjectUtil.getOrderModes
 * turns into the list of modes. OrderListAdapter shows and saves the ticks. Every pause broadcasts
 * to MainActivity so the grid reloads.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.telnebex.adapter.OrderListAdapter;
import cn.gov.telnebex.util.ProjectUtil;

/**
 * The modes of the category chosen in OrderActivity. Ticking a mode adds it to the home grid and
 * unticking removes it; the grid is rebuilt when this screen pauses.
 */
public class OrderListActivity extends Activity implements View.OnClickListener
{
	private LinearLayout layout_left;
	private TextView title;
	private ListView list;
	private OrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		try
		{
			initView();
			initData();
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
		title.setText(getIntent().getStringExtra("extra_order_name"));
		list = (ListView) findViewById(R.id.list_order);
	}

	private void initData()
	{
		// Without the extra, the category at index 0 is shown.
		int index = getIntent().getIntExtra("extra_order_index", 0);
		adapter = new OrderListAdapter(this, ProjectUtil.getOrderModes(this, index));
		list.setAdapter(adapter);
	}

	@Override
	protected void onPause()
	{
		// The adapter saves each tick at once; the home grid reloads them on this broadcast.
		Intent intent = new Intent();
		intent.setAction(MainActivity.ACTION_MODE_ORDER);
		// Sent on every pause, before super.onPause, even when nothing was ticked.
		sendBroadcast(intent);
		super.onPause();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
