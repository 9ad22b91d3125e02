/*
 * Shows the department list in a pull-to-refresh XListView and forwards refresh, load-more and
 * item taps to the host activity. Each callback casts getActivity() to DepartServiceActivity, so
 * this fragment must be hosted there. Rows arrive through setNewsList, which changes the list it
 * shares with the adapter.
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

import cn.gov.telnebex.DepartServiceActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.DepartServiceBean;
import cn.gov.telnebex.widget.XListView;
import cn.gov.telnebex.widget.XListView.IXListViewListener;

import java.util.ArrayList;

public class DepartServiceContentFragment extends Fragment implements IXListViewListener,OnItemClickListener{
	private XListView listview;
	private DepartServiceAdapter adapter;
	private ArrayList<DepartServiceBean> beanList;
	private Handler mHandler;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_list, container,false);
		listview = (XListView) view.findViewById(R.id.list_article);
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		beanList = new ArrayList<DepartServiceBean>();
		adapter = new DepartServiceAdapter(getActivity(), beanList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		mHandler = new Handler();
		return view;
	}
	/**
	 * With clean true, the old rows are dropped and the list scrolls back to the top. With false,
	 * the new rows are appended after the existing ones, as a load-more needs.
	 */
	public void setNewsList(ArrayList<DepartServiceBean> objectList,boolean clean){
		if (clean) {
			beanList.clear();
		}
		beanList.addAll(objectList);
		adapter.notifyDataSetChanged();
		if (clean) {
			listview.setSelection(0);
		}
	}
	@Override
	public void onRefresh() {
		((DepartServiceActivity)getActivity()).clean();
		// A fixed 2000 ms timer stops the refresh indicator, not the arrival of data, so the
		// indicator ends after two seconds whatever the request does.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		((DepartServiceActivity)getActivity()).request();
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
		// Shifts the list position down by one to index beanList, so the row at position 1 maps to
		// the first bean.
		DepartServiceBean bean = beanList.get(position-1);
		((DepartServiceActivity)getActivity()).onClickItem(bean.UNITID,bean.ProjectCount);
	}
}
