/*
 * Shows articles in a pull-to-refresh XListView whose ArticleListAdapter shares this fragment's
 * news list. Pulling down calls the activity's clean(), and pulling up calls request(). In both
 * cases the list's refresh and load-more indicators are stopped after a fixed two seconds, whether
 * or not data has arrived. New items arrive through setNewsList.
 */
package cn.gov.telnebex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.gov.telnebex.ArticlePageActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.adapter.ArticleListAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.widget.XListView;
import cn.gov.telnebex.widget.XListView.IXListViewListener;

import java.util.ArrayList;

public class ArticleListFragmentTemp extends Fragment implements IXListViewListener,
		OnItemClickListener {
	private XListView listview;
	private Handler mHandler;
	private ArrayList<MainTopNewsBean> news;
	private ArticleListAdapter adapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_article_list, container, false);
		listview = (XListView) view.findViewById(R.id.list_article);
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		// The adapter holds this same list, so setNewsList changes it in place and notifies the
		// adapter instead of replacing it.
		news = new ArrayList<MainTopNewsBean>();
		adapter = new ArticleListAdapter(getActivity(), news);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		mHandler = new Handler();
		return view;
	}

	/**
	 * With isClean, the old items are cleared before appending and the list scrolls back to the
	 * top; otherwise items are appended and the scroll position stays. Needs onCreateView to have
	 * run, since news and adapter are created there.
	 */
	public void setNewsList(ArrayList<MainTopNewsBean> newsList,boolean isClean) {
		if(isClean) news.clear();
		news.addAll(newsList);
		adapter.notifyDataSetChanged();
		if(isClean)listview.setSelection(0);
	}

	@Override
	public void onRefresh() {
		((ArticlePageActivity) getActivity()).clean();
		// The indicators stop after 2000 ms on a fixed timer, not when the request completes.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		((ArticlePageActivity) getActivity()).request();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		// Stops both indicators and sets the refresh time label to a fixed "just now" text.
		listview.setRefreshTime("刚刚");

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position counts the list's header row at 0, so the first article is at position 1.
		MainTopNewsBean bean=news.get(position-1);
		((ArticlePageActivity)getActivity()).onClickArticle(bean);
	}

}
