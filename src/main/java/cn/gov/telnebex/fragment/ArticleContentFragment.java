/*
 * Pages a news list through a ViewPager, one ArticleListFragment per group of up to six items, and
 * shows the position as "current/total" in a text view. setNewsList stores the list and, when
 * asked to clean, drops the existing pages; setNews then appends pages for the stored list and
 * rebuilds the adapter. Turning to the last page calls the hosting ArticlePageActivity's
 * request(), and the buttons call its showMenu and onBackPressed. Every callback casts
 * getActivity() to ArticlePageActivity, so this fragment only works inside that activity.
 */
package cn.gov.telnebex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.ArticlePageActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.adapter.MainFragPagerAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;

import java.util.ArrayList;

public class ArticleContentFragment extends Fragment {
	private ViewPager pager;
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	private MainFragPagerAdapter adapter;
	private ImageView back;
	private ImageView more;
	private ImageView reflesh;
	private TextView text_index;
	private ArrayList<MainTopNewsBean> news;
	private LinearLayout fucous;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_article_content, null);
		pager = (ViewPager) view.findViewById(R.id.pager_articlepage_content);
		back = (ImageView) view.findViewById(R.id.image_articlepage_bottom_back);
		more = (ImageView) view.findViewById(R.id.image_articlepage_bottom_more);
		reflesh = (ImageView) view.findViewById(R.id.image_articlepage_reflesh);
		text_index=(TextView) view.findViewById(R.id.text_pager_index);
		if (fragmentList == null) {
			fragmentList = new ArrayList<Fragment>();
		}
		
		// Builds an adapter only when none exists yet; setNews replaces it with a fresh one each
		// time news is set.
		if (adapter == null) {
			adapter = new MainFragPagerAdapter(getChildFragmentManager(),
					fragmentList);
			pager.setAdapter(adapter);
		}
		
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if(adapter!=null){
					int total=adapter.getCount();
					// Position is zero-based, so position 2 with 5 pages shows "3/5".
					text_index.setText((position+1)+"/"+total);
					// Landing on the last page asks the activity to request more news.
					if(position==total-1){
						((ArticlePageActivity) getActivity()).request();
					}
					
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
				
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Pages are built here because the pager now exists, using whatever list setNewsList
		// stored before.
		setNews();
		more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((ArticlePageActivity) getActivity()).showMenu();
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((ArticlePageActivity) getActivity()).onBackPressed();
			}
		});

		reflesh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

	}

	/**
	 * With isClean true, paging starts over from an empty page list; with false, the existing
	 * pages stay and setNews appends pages for the new list.
	 */
	public void setNewsList(ArrayList<MainTopNewsBean> news,boolean isClean) {
		this.news = news;
		if(isClean) {
			fragmentList=new ArrayList<Fragment>();
		}
		setNews();
	}

	private void setNews() {
		if (news != null) {
			// index holds the page count from before appending, so the pager can land on the last
			// page that already existed: with 3 old pages it goes to page 2.
			int index=fragmentList.size();
			
			int size = news.size();
			ArrayList<MainTopNewsBean> newsList = new ArrayList<MainTopNewsBean>();
			for (int i = 0; i < size; i++) {
				newsList.add(news.get(i));
				// Closes a page after every sixth item and after the final item. With 14 items,
				// pages close at i = 5, 11 and 13, giving 3 pages of 6, 6 and 2. Each page gets
				// its position in fragmentList as its index and reads its own items from the
				// activity, so newsList is only filled and then cleared.
				if ((i + 1) % 6 == 0||i+1==size) {
					ArticleListFragment fragment = ArticleListFragment.newInstance(fragmentList.size());
					fragmentList.add(fragment);
					
					newsList.clear();
				}
			}
			// A new adapter is set so the pager picks up the changed fragment list.
			adapter = new MainFragPagerAdapter(
					getChildFragmentManager(), fragmentList);
			pager.setAdapter(adapter);
			pager.setCurrentItem(index>0?index-1:0);
			text_index.setText((pager.getCurrentItem()+1)+"/"+adapter.getCount());
		}
	}
	
	public void onResume() {
		super.onResume();
		// The more button follows the activity's showMenu flag on every resume.
		if(((ArticlePageActivity) getActivity()).showMenu){
			more.setVisibility(View.VISIBLE);
		}else{
			more.setVisibility(View.GONE);
		}
	}

}
