/*
 * Shows two swipeable query pages in a ViewPager below a title bar, with two tab TextViews that
 * switch pages and show which page is current. onCreate runs initView before initData, because
 * initData attaches the adapter and the page listener to the pager that initView looks up. A tab
 * click only moves the pager. The pager's page-change callback then repaints both tab backgrounds,
 * so the highlight follows both swipes and clicks.
 */
package cn.gov.telnebex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.adapter.MainFragPagerAdapter;
import cn.gov.telnebex.fragment.Cx12345MulFragment;
import cn.gov.telnebex.fragment.Cx12345WebFragment;

import java.util.ArrayList;

public class Cx12345Activity extends FragmentActivity implements
		View.OnClickListener {

	private LinearLayout back;
	private TextView title;

	private TextView left_tab;
	private TextView right_tab;

	private ViewPager pager;

	/**
	 * The order of this list fixes the page indexes: 0 is the web fragment and 1 is the other one.
	 * onClick and onPageSelected both depend on these indexes.
	 */
	private ArrayList<Fragment> fragmentList;
	private MainFragPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cx_12345);
		// Any exception during setup is printed and swallowed, so the activity stays open with
		// whatever views were already bound.
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new Cx12345WebFragment());
		fragmentList.add(new Cx12345MulFragment());
		adapter = new MainFragPagerAdapter(
				getSupportFragmentManager(), fragmentList);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Only position 0 highlights the left tab. Any other position, which here can only
				// be page 1, highlights the right tab and resets the left one.
				if (position == 0) {
					left_tab.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.cx_left_selected));
					right_tab.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.cx_right));
				} else {
					left_tab.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.cx_ledt));
					right_tab
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.cx_right_selected));
				}
			}
		});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("诉求查询");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		left_tab = (TextView) findViewById(R.id.text_cx_tab_web);
		right_tab = (TextView) findViewById(R.id.text_cx_tab_mul);

		pager = (ViewPager) findViewById(R.id.pager_cx_content);

		// Sets the starting highlight for page 0, the page the pager shows first.
		left_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.cx_left_selected));

		left_tab.setOnClickListener(this);
		right_tab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			// Tab clicks only change the pager item. The tab highlighting is left to
			// onPageSelected, which the pager calls when the page changes.
			switch (v.getId()) {
			case R.id.text_cx_tab_web:
				pager.setCurrentItem(0);
				break;
			case R.id.text_cx_tab_mul:
				pager.setCurrentItem(1);
				break;
			case R.id.layout_title_left:
				onBackPressed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
