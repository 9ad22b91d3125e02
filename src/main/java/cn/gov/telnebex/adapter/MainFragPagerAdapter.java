/*
 * Feeds a ViewPager from a list of fragments the caller builds. Page n is the nth fragment, and a
 * null list gives no pages.
 */
package cn.gov.telnebex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, one fragment per page.
 */
public class MainFragPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentList;

	public MainFragPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// The same fragment object is returned for a position each time, so the list must hold one
		// fragment per page, in page order.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
