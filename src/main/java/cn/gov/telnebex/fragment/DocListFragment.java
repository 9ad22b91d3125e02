/*
 * Shows articles as MainTopNewsBean rows in a pull-to-refresh XListView and forwards refresh,
 * load-more and taps to DocPageActivity. The callbacks cast getActivity() to that type, so it must
 * be the host. setNewsList feeds rows into the list shared with ArticleListAdapter, either
 * replacing or extending it.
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

import cn.gov.telnebex.DocPageActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.adapter.ArticleListAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.widget.XListView;
import cn.gov.telnebex.widget.XListView.IXListViewListener;

import java.util.ArrayList;

public class DocListFragment extends Fragment implements IXListViewListener,OnItemClickListener{
	private XListView listview;
	private ArticleListAdapter adapter;
	private ArrayList<MainTopNewsBean> news;
	private Handler mHandler;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_list, container,false);
		listview = (XListView) view.findViewById(R.id.list_article);
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		news = new ArrayList<MainTopNewsBean>();
		adapter = new ArticleListAdapter(getActivity(), news);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		mHandler = new Handler();
		return view;
	}
	/**
	 * 
	 * @param news
	 * @param isClean 是否清空之前加载数据
	 */
	public void setNewsList(ArrayList<MainTopNewsBean> news,boolean isClean){
		// isClean chooses between replace and append. The shared list is cleared first when asked,
		// then filled, then the adapter is notified once, and the list jumps back to row 0 only on
		// a replace.
		if (isClean) {
			this.news.clear();
		}
		this.news.addAll(news);
		adapter.notifyDataSetChanged();
		if (isClean) {
			listview.setSelection(0);
		}
	}
	@Override
	public void onRefresh() {
		((DocPageActivity)getActivity()).clean();
		// After clean() is requested from the host, a delayed onLoad stops the spinner after 2000
		// ms. It runs through the Handler created in onCreateView, whatever the request does.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		((DocPageActivity)getActivity()).request();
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
		listview.setRefreshTime("刚刚");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position-1 maps the tapped row onto news, so position 1 opens the first article, and the
		// whole bean is handed to the host.
		MainTopNewsBean bean = news.get(position-1);
		((DocPageActivity)getActivity()).onClickArticle(bean);
	}
}
