/*
 * Shows the stored modes as a drag-sortable list of names and writes the new order back to the
 * database. initData loads ModeBean rows with orderId below 100 into modeList and shows their
 * names through an ArrayAdapter in the same order. A drop moves the name in the adapter and the
 * bean in modeList by the same positions, and SortMode renumbers orderId to match. onPause saves
 * every bean in modeList and then sends an action_mode_order broadcast. initView must run before
 * initData, because initData attaches the adapter to the list view that initView looks up.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.LogUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class SortModeActivity extends Activity implements View.OnClickListener {
	private ArrayList<String> list;
	private ArrayAdapter<String> adapter;
	private LinearLayout back;
	private TextView title;
	private DragSortListView mDslv;
	private DragSortController mController;

	/**
	 * Drag and remove settings that are read once, in initView and buildController, so changing
	 * them afterwards does not reach the existing controller.
	 */
	public int dragStartMode = 0;
	public boolean removeEnabled = false;
	public int removeMode = 1;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;
	/**
	 * Beans in display order: index i matches adapter position i, and after a drop each orderId
	 * equals its index.
	 */
	private List<ModeBean> modeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort_mode);
		try {
			initView();
			initData();
		} catch (Exception e) {
			LogUtil.Print("SortModeActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	// Moves the entry and renumbers every orderId by its new position
	private void SortMode(int from, int to) {
		ModeBean move = modeList.get(from);
		modeList.remove(move);
		modeList.add(to, move);
		// For [A,B,C] with from 0 and to 2, the list becomes [B,C,A] and orderIds become 0,1,2, so
		// the saved order follows the display order.
		for (int i = 0; i < modeList.size(); i++) {
			modeList.get(i).setOrderId(i);
		}
	}

	private void initData() {
		DbUtils dbUtils = DbUtils.create(this);
		list = new ArrayList<String>();
		
		try {
			// The false argument asks for ascending orderId, so the last entry has the highest
			// orderId below 100.
			modeList = dbUtils.findAll(Selector.from(ModeBean.class).where("orderId", "<", 100).orderBy("orderId", false));
			// That last entry is left out of the sortable list and so is not renumbered or saved
			// by onPause; if the query yields nothing this line throws and the catch below leaves
			// the list empty.
			modeList.remove(modeList.size() - 1);
			if (modeList != null && modeList.size() > 0) {
				System.out.println("Init");
				for (int i = 0; i < modeList.size(); i++) {
					ModeBean bean = modeList.get(i);
					System.out.println(bean.getName() + " orderID= " + bean.getOrderId());
				}
				// Names are added in modeList order so that adapter positions line up with
				// modeList indices, which the drop listener relies on.
				for (int i = 0; i < modeList.size(); i++) {
					list.add(modeList.get(i).getName());
				}
			}
		} catch (Exception e) {
			LogUtil.Print("SortModeActivity InitData Exception!");
			e.printStackTrace();
		}
		// The adapter is built even after a failed query, so the screen shows an empty list.
		adapter = new ArrayAdapter<String>(this, R.layout.item_sort_mode, R.id.text_sort_mode, list);
		mDslv.setAdapter(adapter);
	}

	private void initView() {
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.text_title);
		title.setText("排序");
		mDslv = (DragSortListView) findViewById(R.id.dslv);
		mController = buildController(mDslv);
		mDslv.setFloatViewManager(mController);
		mDslv.setOnTouchListener(mController);
		mDslv.setDragEnabled(dragEnabled);
		mDslv.setDropListener(onDrop);
		mDslv.setRemoveListener(onRemove);
	}

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// A drop onto its own position changes nothing, so the renumbering is skipped.
			if (from != to) {
				String item = adapter.getItem(from);
				adapter.remove(item);
				adapter.insert(item, to);
				// The same from/to move is applied to modeList to keep it aligned with the
				// adapter.
				SortMode(from, to);
			}
		}
	};

	private DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.drag_handle);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		controller.setRemoveMode(removeMode);
		return controller;
	}

	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			Toast.makeText(SortModeActivity.this, which + "", Toast.LENGTH_SHORT).show();
			adapter.remove(adapter.getItem(which));
		}
	};

	@Override
	protected void onPause() {
		DbUtils dbUtils = DbUtils.create(this);
		try {
			// Writes back every bean with its current orderId.
			dbUtils.saveOrUpdateAll(modeList);
		} catch (DbException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setAction("action_mode_order");
		// The broadcast is sent after the save, so a receiver that reads the table sees the new
		// order.
		sendBroadcast(intent);
		super.onPause();
		System.out.println("Pause");
		for (int i = 0; i < modeList.size(); i++) {
			ModeBean bean = modeList.get(i);
			System.out.println(bean.getName() + " orderID= " + bean.getOrderId());
		}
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
