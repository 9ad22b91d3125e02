/*
 * Lets the user drill down through titled lists taken from ConstanData.getTelnebexInfoItems,
 * starting at the hk_info_title string. A title that has sub-items replaces the list in place and
 * is pushed onto preTitle, with the top of the stack at index 0. A title with no sub-items opens
 * TelnebexInfoListActivity. The left title area pops back one level, and at the root it leaves the
 * activity.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.telnebex.adapter.TelnebexInfoAdapter;
import cn.gov.telnebex.util.ConstanData;
import cn.gov.telnebex.util.LogUtil;

import java.util.ArrayList;

public class TelnebexInfo2Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Stack of visited titles, newest at index 0. After opening root, then A, then B, it holds [B,
	 * A, root].
	 */
	private ArrayList<String> preTitle;
	/**
	 * The adapter is backed by this list, so getItems clears and refills it in place and then
	 * notifies the adapter.
	 */
	private ArrayList<String> strList;
	private TelnebexInfoAdapter adapter;
	private String strTitle;

	private LinearLayout back;
	private TextView title;
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex2);

		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_title));

		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		listview = (ListView) findViewById(R.id.list_telnebex_title);

		strTitle = getString(R.string.hk_info_title);
		preTitle = new ArrayList<String>();
		strList = new ArrayList<String>();
		adapter = new TelnebexInfoAdapter(this, strList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getItems(strTitle, true);
	}

	/**
	 * If t has sub-items, they replace the list in place and t is pushed when add is true.
	 * Otherwise TelnebexInfoListActivity opens for t, and the list, title and stack stay unchanged.
	 */
	private void getItems(String t, boolean add) {

		ArrayList<String> list = ConstanData.getTelnebexInfoItems(t);
		if (list != null && list.size() > 0) {
			strList.clear();
			strList.addAll(list);
			adapter.notifyDataSetChanged();
			title.setText(t);
			if (add) {
				preTitle.add(0, t);
			}
			strTitle = t;
		} else {
			Intent intent = new Intent(this, TelnebexInfoListActivity.class);
			intent.putExtra("str_item_name", t);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			// The root is recognized by comparing strTitle with the hk_info_title string, not by
			// the size of the stack.
			if (strTitle.equals(getString(R.string.hk_info_title))) {
				onBackPressed();
			} else {
				try {
					// The current title is dropped and the new top is reloaded with add false, so
					// it is not pushed a second time. From [B, A, root] this shows A and leaves
					// [A, root]. If the stack runs out, the thrown exception is caught and the
					// activity backs out.
					preTitle.remove(0);
					getItems(preTitle.get(0), false);

				} catch (Exception e) {
					onBackPressed();
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// position indexes strList, which is the same list the adapter shows.
		getItems(strList.get(position), true);
	}
}
