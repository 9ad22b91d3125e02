/*
 * Hosts a news list inside a SlidingMenu, with an ArticleListFragmentTemp in the centre and an
 * ArticleMenuItemFragment of sub-menus on the right. onCreate reads the extras to choose between
 * menu mode and a fixed single-category mode, installs both fragments, then requests page 0. The
 * fragments drive paging and navigation back through clean, request, onMuneClick and
 * onClickArticle. Each response is parsed into MainTopNewsBean objects that are kept in news and
 * pushed to the content fragment.
 */
package cn.gov.telnebex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.fragment.ArticleListFragmentTemp;
import cn.gov.telnebex.fragment.ArticleMenuItemFragment;
import cn.gov.telnebex.parser.NewsListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.ProjectUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.SlidingMenu;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 文章列表
 * 
 */
public class ArticlePageActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * EXT_MENU_INDEX carries an int menu mode when EXT_MENU_SHOW is true and a String menu id when
	 * it is false.
	 */
	public static final String EXT_MENU_INDEX = "etr_menu_index";
	public static final String EXT_MENU_NAME = "etr_menu_name";
	public static final String EXT_MENU_SHOW = "etr_menu_show";

	private SlidingMenu pageMenu;
	private LinearLayout back;
	private ImageView search;
	private TextView title;
	private TextView btn_title_right;
	private LinearLayout layout_title_right;
	
	/**
	 * One transaction, committed once in onCreate to place both fragments.
	 */
	private FragmentTransaction t;

	private ArticleListFragmentTemp contentFragment;
	private ArticleMenuItemFragment rightFragment;

	/**
	 * Accumulates every page loaded for the current category; getNews exposes it to callers.
	 */
	private ArrayList<MainTopNewsBean> news;

	/**
	 * Category id sent with each request; overwritten in onCreate and by onMuneClick.
	 */
	private String menuId = "14";
	/**
	 * Page number of the latest request, shared by clean, request and onMuneClick.
	 */
	private int index = 0;
	private int indexCount = 20;
	/**
	 * Stays 0 when the right menu is hidden, since only the showMenu branch reads it from the
	 * Intent.
	 */
	private int mode;
	/**
	 * Decides which URL form getArticleList builds and whether the right menu can be opened.
	 */
	public boolean showMenu = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_page);

		title = (TextView) findViewById(R.id.text_title);

		btn_title_right = (TextView) findViewById(R.id.btn_title_right);
		btn_title_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_menu));
		btn_title_right.setOnClickListener(this);
		layout_title_right = (LinearLayout) findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.VISIBLE);
		
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		title.setText("新闻动态");

		pageMenu = (SlidingMenu) findViewById(R.id.slid_article_page);
		pageMenu.setLeftView(getLayoutInflater().inflate(
				R.layout.view_pagemenu_left, null));
		pageMenu.setRightView(getLayoutInflater().inflate(
				R.layout.view_pagemenu_right, null));
		pageMenu.setCenterView(getLayoutInflater().inflate(
				R.layout.view_pagemenu_content, null));
		// Sliding by gesture is off on both sides; the right view opens only through showMenu().
		pageMenu.setCanSliding(false, false);

		Intent intent = getIntent();
		if (intent.hasExtra(EXT_MENU_SHOW)) {
			showMenu = intent.getBooleanExtra(EXT_MENU_SHOW, true);
		}

		String sTitle = intent.getStringExtra(EXT_MENU_NAME);
		title.setText(sTitle);

		// With the menu, the first id in the mode's list is the starting category; without it, the
		// caller names the category id directly.
		if (showMenu) {
			mode = intent.getIntExtra(EXT_MENU_INDEX, 1);
			ArrayList<String> menuIds = ProjectUtil.getMenuIdList(mode);
			menuId = menuIds.get(0);
			layout_title_right.setVisibility(View.VISIBLE);
		} else {
			menuId = intent.getStringExtra(EXT_MENU_INDEX);
			layout_title_right.setVisibility(View.INVISIBLE);
		}

		t = getSupportFragmentManager()
				.beginTransaction();
		// mode is passed even when it stayed 0 in the no-menu case.
		rightFragment = ArticleMenuItemFragment.newInstance(mode, sTitle);
		t.replace(R.id.frame_pagemenu_right, rightFragment);
		contentFragment = new ArticleListFragmentTemp();
		t.replace(R.id.frame_pagemenu_conten, contentFragment);
		t.commit();

		// Initial fetch of page 0, which shows the progress dialog and replaces the list.
		getArticleList(mode, index, "" + indexCount, menuId, null);
	}

	/**
	 * Restarts the current category from page 0.
	 */
	public void clean(){
		index = 0;
		getArticleList(mode, index, "" + indexCount, menuId, null);
	}
	
	/**
	 * Moves to the next page before fetching, so from 0 the first call asks for page 1.
	 */
	public void request() {
		index++;
		getArticleList(mode, index, "" + indexCount, menuId, null);
	}

	/**
	 * The index parameter shadows the field and is captured by the callback, so each response is
	 * judged by the page it asked for. In menu mode the URL uses mode, type and subtype; otherwise
	 * only menuId, page and count are used and type and subtype are ignored.
	 */
	private void getArticleList(final int mode, final int index, String count, String type, String subtype) {
		final ProgressDialog dialog = new ProgressDialog(this);
		String url = null;
		if (showMenu) {
			url = WebServiceUtil.getRequestUrl(mode, index + "", count, type, subtype);
		} else {
			url = WebServiceUtil.getRequestUrl(menuId, index + "", count);
		}

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				// Only the first page blocks with a progress dialog; later pages load behind the
				// list.
				if (index == 0) {
					dialog.setMessage("获取数据中...");
					dialog.show();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String response = responseInfo.result;
				// &amp; is undone last so an escaped entity is decoded only once.
				response = response.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
				Log.d("result", "requestNewsList:" + response);
				NewsListHandler handler = new NewsListHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<MainTopNewsBean> newslist = handler.getResult();
				if (newslist != null && newslist.size() > 0) {
					// Page 0, or the first data at all, replaces news and tells the fragment to
					// reset; later pages are appended to news while only the new rows go to the
					// fragment with false, e.g. page 1's 20 rows follow the 20 from page 0.
					if (index == 0 || news == null) {
						news = newslist;
						contentFragment.setNewsList(news, true);
					} else {
						news.addAll(newslist);
						contentFragment.setNewsList(newslist, false);
					}
				} else {
					// An empty or unparsable page gets the same network-failure toast as a failed
					// request.
					Toast.makeText(ArticlePageActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				System.out.println("requestNewsList :" + msg);
				Toast.makeText(ArticlePageActivity.this, "呃，网络出现故障了，休息一下吧!",Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Variant that always builds the URL from menuId alone, whatever showMenu is; onMuneClick uses
	 * it for one specific id. Response handling matches the five-argument form.
	 */
	private void getArticleList(final int index, String count) {
		final ProgressDialog dialog = new ProgressDialog(this);
		
		String url = WebServiceUtil.getRequestUrl(menuId, index + "", count);

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				if (index == 0) {
					dialog.setMessage("获取数据中...");
					dialog.show();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String response = responseInfo.result;
				response = response.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
				Log.d("result", "requestNewsList:" + response);
				NewsListHandler handler = new NewsListHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<MainTopNewsBean> newslist = handler.getResult();
				if (newslist != null && newslist.size() > 0) {
					if (index == 0 || news == null) {
						news = newslist;
						contentFragment.setNewsList(news, true);
					} else {
						news.addAll(newslist);
						contentFragment.setNewsList(newslist, false);
					}
				} else {
					Toast.makeText(ArticlePageActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				System.out.println("requestNewsList :" + msg);
				Toast.makeText(ArticlePageActivity.this, "呃，网络出现故障了，休息一下吧!",Toast.LENGTH_SHORT).show();
			}
		});
	}

	public ArrayList<MainTopNewsBean> getNews() {
		return news;
	}

	/**
	 * Opens the right view only in menu mode; otherwise does nothing.
	 */
	public void showMenu() {
		if (showMenu) {
			pageMenu.showRightView();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Switches category: updates the header, resets to page 0 and refetches, then calls showMenu()
	 * after the choice.
	 */
	public void onMuneClick(String title, String id) {
		System.out.println("Article menu = " + title);
		this.title.setText(title);
		menuId = id;
		index = 0;
		// This id always takes the menuId-only request form.
		if (id.equals("1155")) {
			getArticleList(index, "" + indexCount);
		} else {
			getArticleList(mode, index, "" + indexCount, menuId, null);
		}
		showMenu();
	}

	public void onClickArticle(final MainTopNewsBean bean) {
		// While the right menu is showing, a tap calls showMenu() instead of opening the article.
		if (pageMenu.isShowRight()) {
			showMenu();
		} else {
			Intent intent = new Intent(this, ArticleDetailActivity.class);
			intent.putExtra("etr_article_id", bean.getId());
			intent.putExtra("etr_article_bean", bean);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		case R.id.btn_title_right:
			showMenu();
			break;
		}
	}
}
