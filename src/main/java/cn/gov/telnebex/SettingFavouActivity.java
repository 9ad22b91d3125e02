/*
 * Shows the articles saved as favourites. initData reads every MainTopNewsBean row from the local
 * database through xUtils DbUtils, sorted by id in ascending order, and shows them through
 * ArticleListAdapter. initData runs in onCreate and again in every onResume, so the list is
 * rebuilt each time the screen comes back into view. Tapping a row opens ArticleDetailActivity
 * with both the article id and the bean itself.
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

import cn.gov.telnebex.adapter.ArticleListAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.util.LogUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *页面设置,用户文章收藏列表界面
 */
public class SettingFavouActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/** 界面标题设置 **/
	private TextView title;
	private LinearLayout layout_left;
	private ListView list;									//界面收藏列表列表
	private ArrayList<MainTopNewsBean> beanList;			//列表收藏新闻数据
	private ArticleListAdapter adapter;						//Adapter适配器类
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_favou);
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here as well makes the list show changes made while another screen was in
		// front.
		this.initData();
	}
	
	//初始化收藏数据库列表
	private void initData() {
		// Each call builds a new list and a new adapter, so no old rows survive a reload.
		beanList = new ArrayList<MainTopNewsBean>();
		DbUtils db = DbUtils.create(this);
		try {
			// With xUtils Selector.orderBy the second argument means descending, so false sorts by
			// id in ascending order.
			List<MainTopNewsBean> dataList = db.findAll(Selector.from(MainTopNewsBean.class).orderBy("id",false));
			if(dataList != null && dataList.size() >0 ){
				beanList.addAll(dataList);
			}
		} catch (Exception e) {
			LogUtil.Print("Get Favou List Exception!");
			e.printStackTrace();
		}
		
		adapter = new ArticleListAdapter(this, beanList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	private void initView() {
		layout_left = (LinearLayout) this.findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView) this.findViewById(R.id.text_title);
		title.setText(getString(R.string.set_favou));
		list = (ListView) this.findViewById(R.id.list_set_favou);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.layout_title_left:		//后退
			this.onBackPressed();
			break;
		default:
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes beanList directly: this plain ListView shows only data rows, so
		// position 0 is the first favourite.
		MainTopNewsBean bean = beanList.get(position);
		Intent intent = new Intent(this,ArticleDetailActivity.class);
		intent.putExtra("etr_article_id", bean.getId());
		// Passing the whole bean as an extra compiles only because MainTopNewsBean is Serializable
		// or Parcelable, and it lets the detail screen use the stored copy.
		intent.putExtra("etr_article_bean", bean);
		startActivity(intent);
	}
}
