/*
 * Home screen that combines a swipeable headline pager with a grid of modules. Headlines come from
 * the application object's cached list when it has one. Otherwise they come from a GET request,
 * whose parsed result is stored back into that cache and then drawn. Each page opens its article,
 * and a row of dots tracks the current page. initModes rebuilds the grid from ProjectUtil's list
 * at start, after a delete, and whenever the ACTION_MODE_ORDER broadcast arrives. A long press
 * arms the options menu's delete item for that grid position, and the back key sends the user to
 * the launcher instead of closing this activity.
 */
package cn.gov.telnebex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.MainModeAdapter;
import cn.gov.telnebex.adapter.WelcomeViewAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.parser.NewsListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.DisplayUtil;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.ProjectUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.ExtendGridView;
import cn.gov.telnebex.widget.ScrollViewWithPager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener
{
	/**
	 * Broadcast action that ModeChangeReceiver handles by rebuilding the module grid.
	 */
	public static final String ACTION_MODE_ORDER = "action_mode_order";
	/**
	 * Index of the last selected headline page; the scroll-state listener compares it with the
	 * last dot index.
	 */
	private int currenIndex = 0;
	private ViewPager mPager;
	/**
	 * One dot per headline, built alongside the page list; its length minus one is the last page
	 * index.
	 */
	private ImageView[] focusImage;
	private LinearLayout layoutBottom;
	private ArrayList<View> viewList;
	private ExtendGridView grid;
	private MainModeAdapter adapter;
	private ScrollViewWithPager scroll;
	/**
	 * Set on every page selection and cleared after the first idle stop on the last page; see
	 * onPageScrollStateChanged.
	 */
	private boolean changeflag = true;
	private ArrayList<ModeBean> modeList;
	/**
	 * longClick and longClickId record the grid position chosen by a long press. longClick
	 * controls whether the delete item is visible. longClickId stays -1 until the first long
	 * press, which deleteMode checks.
	 */
	private boolean longClick = false;
	private int longClickId = -1;
	private ModeChangeReceiver modeChangeReceiver;

	private ImageButton btn_add;
	private ImageButton btn_set;
	private ImageButton btn_search;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		try
		{
			initView();
			initData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The null check keeps repeated resumes from registering a second receiver; the single
		// instance lives until onDestroy.
		if (modeChangeReceiver == null)
		{
			modeChangeReceiver = new ModeChangeReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_MODE_ORDER);
			registerReceiver(modeChangeReceiver, filter);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Registered once in onResume and kept while other screens change the order; released here.
		if (modeChangeReceiver != null)
		{
			unregisterReceiver(modeChangeReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Back is consumed by returning true, so this activity stays alive beneath the launcher.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			goBackToLauncher();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void goBackToLauncher()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Ids 0 and 1 are the cases in onOptionsItemSelected. onPrepareOptionsMenu finds the
		// delete item by position 1, so the order of these two adds matters.
		menu.add(Menu.NONE, 0, Menu.NONE, "排序");
		menu.add(Menu.NONE, 1, Menu.NONE + 1, "删除");
		return super.onCreateOptionsMenu(menu);
	}

	private void initData()
	{
		initTopNews();
		initModes();
		// Runs after both sections are filled, so the screen starts at the top.
		scroll.smoothScrollTo(0, 0);
	}

	private void initModes()
	{
		// The count is only logged; the grid is built from the list below.
		int modeCount = ProjectUtil.getOrderModesCount(this);
		LogUtil.Print("Mode count=" + modeCount);

		// Each call replaces modeList and the adapter, so the positions used by the click and
		// delete handlers refer to the latest list.
		modeList = ProjectUtil.getMainModes(this);
		adapter = new MainModeAdapter(this, modeList);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		grid.setOnItemLongClickListener(this);
	}

	private void initTopNews()
	{
		final TelnebexApplication app = (TelnebexApplication) getApplicationContext();
		ArrayList<MainTopNewsBean> newsList = app.getTopNewsList();
		// Null means nothing is cached yet. A non-null list, even an empty one, is drawn without a
		// request.
		if (newsList == null)
		{
			final ProgressDialog dialog = new ProgressDialog(this);
			HttpUtils http = new HttpUtils();
			http.configCurrentHttpCacheExpiry(10 * 1000);
			http.send(HttpRequest.HttpMethod.GET, WebServiceUtil.requestTPXW(),
					new RequestCallBack<String>()
					{
						@Override
						public void onStart()
						{
							dialog.setMessage("获取数据中...");
							dialog.show();
						}

						@Override
						public void onLoading(long total, long current,
								boolean isUploading)
						{
						}

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo)
						{
							String result = responseInfo.result;
							result = result.replace("&lt;", "<")
									.replace("&gt;", ">")
									.replace("&nbsp;", " ")
									.replace("&amp;", "&");
							NewsListHandler handler = new NewsListHandler();
							ParserXmlUtil.parserXML(handler, result);
							ArrayList<MainTopNewsBean> newsList = handler
									.getResult();
							// Only a non-empty result is cached and drawn. After an empty or null
							// parse the pager stays empty, and the next creation of this screen
							// requests again.
							if (newsList != null && newsList.size() > 0)
							{
								app.setTopNewsList(newsList);
								setNews2Pager(newsList);
							}
							// Dismissed whether or not the parse produced headlines.
							dialog.dismiss();
						}

						@Override
						public void onFailure(HttpException error, String msg)
						{
							dialog.dismiss();
							Toast.makeText(MainActivity.this, "呃，网络出现故障了，休息一下吧!",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
		else
		{
			setNews2Pager(newsList);
		}
	}

	private void setNews2Pager(ArrayList<MainTopNewsBean> newsList)
	{
		// The page list and the dot array are both sized from newsList; the page listener relies
		// on their indexes matching.
		viewList = new ArrayList<View>();
		focusImage = new ImageView[newsList.size()];

		// One shared config shows the fault drawable both while an image loads and when it fails.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		final BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setLoadFailedDrawable(this.getResources()
				.getDrawable(R.drawable.fault));
		bigPicDisplayConfig.setLoadingDrawable(this.getResources().getDrawable(
				R.drawable.fault));
		Resources res = getResources();
		LinearLayout.LayoutParams params = null;
		for (int i = 0; i < newsList.size(); i++)
		{
			// Kept final so the click listener below opens this page's own article.
			final MainTopNewsBean bean = newsList.get(i);
			View view = LayoutInflater.from(this).inflate(
					R.layout.view_main_news, null);
			final ImageView image = (ImageView) view
					.findViewById(R.id.image_main_news);
			TextView text = (TextView) view.findViewById(R.id.text_main_news);
			// Items without an image URL keep the layout's default image.
			if (!TextUtils.isEmpty(bean.getImage()))
			{
				bitmapUtils.display(image, bean.getImage(), bigPicDisplayConfig);
			}
			text.setText(bean.getTitle());
			viewList.add(view);
			// 添加点击事件
			view.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					ProjectUtil.gotoArticleDetail(MainActivity.this, bean);
				}
			});

			// Each page gets a dot appended to layoutBottom, in the same order as viewList.
			focusImage[i] = new ImageView(this);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 设置间距
			if (i < newsList.size() - 1)
			{
				// Every dot but the last gets the 3 dp right margin.
				params.rightMargin = DisplayUtil.dip2px(this, 3);
			}
			// Dot 0 starts focused, matching setCurrentItem(0) below.
			if (i == 0)
			{
				focusImage[i].setBackgroundDrawable(res
						.getDrawable(R.drawable.bottom_focus_black));
			}
			else
			{
				focusImage[i].setBackgroundDrawable(res
						.getDrawable(R.drawable.bottom_unfocus_little));
			}
			focusImage[i].setLayoutParams(params);
			layoutBottom.addView(focusImage[i]);
		}

		// Page i of the adapter is viewList[i], so it pairs with focusImage[i].
		mPager.setAdapter(new WelcomeViewAdapter(viewList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// The index is stored and changeflag re-armed before the dots are recolored.
				currenIndex = position;
				changeflag = true;
				Resources res = getResources();
				// Only the dot at position gets the focused drawable; every other dot is reset to
				// unfocused.
				for (int i = 0; i < focusImage.length; i++)
				{
					if (i == position)
					{
						focusImage[i].setBackgroundDrawable(res
								.getDrawable(R.drawable.bottom_focus_black));
					}
					else
					{
						focusImage[i].setBackgroundDrawable(res
								.getDrawable(R.drawable.bottom_unfocus_little));
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// The first time the pager settles on the last page, the flag is
				// cleared. The next settle there jumps to page 0. With 4 pages: land on 3, swipe
				// again, return to 0. Selecting any page sets the flag again.
				if (changeflag)
				{
					if (state == ViewPager.SCROLL_STATE_IDLE)
					{
						if (currenIndex == (focusImage.length - 1))
							changeflag = false;
					}
				}
				else
				{
					if (state == ViewPager.SCROLL_STATE_IDLE)
					{
						if (currenIndex == (focusImage.length - 1))
							mPager.setCurrentItem(0);
					}
				}
			}
		});
	}

	/**
	 * Finds the pager, dot row, grid and scroll view that the data methods use, so it must run
	 * before initData.
	 */
	private void initView()
	{
		mPager = (ViewPager) findViewById(R.id.pager_main_news);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom_focus);
		grid = (ExtendGridView) findViewById(R.id.grid_main);
		scroll = (ScrollViewWithPager) findViewById(R.id.scroll_main);

		// The three top buttons share onClick, which dispatches on view id.
		btn_add = (ImageButton) findViewById(R.id.btn_main_top_add);
		btn_add.setOnClickListener(this);
		btn_set = (ImageButton) findViewById(R.id.btn_main_top_setting);
		btn_set.setOnClickListener(this);
		btn_search = (ImageButton) findViewById(R.id.btn_main_top_search);
		btn_search.setOnClickListener(this);
	}

	public void onGridClick(int id)
	{
		// Id 0 does nothing; any other id opens the article page.
		if (0 != id)
		{
			Intent intent = new Intent(this, ArticlePageActivity.class);
			startActivity(intent);
		}
	}

	@SuppressLint("NewApi")
	public void onGridLongClick(int id)
	{
		if (0 != id)
		{
			new PopupMenu(this, layoutBottom);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id)
	{
		// The grid position indexes modeList directly, so the adapter must show modeList in the
		// same order.
		ModeBean bean = modeList.get(index);
		ProjectUtil.gotoMode(this, bean.getId());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Delete is visible only while a long press has set longClick.
		MenuItem itemDel = menu.getItem(1);
		itemDel.setVisible(longClick);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void openOptionsMenu()
	{
		// longClick is reset after the super call opens the menu.
		super.openOptionsMenu();
		longClick = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 0:
			sortMode();
			break;
		case 1:
			deleteMode();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void deleteMode()
	{
		// A negative id means no long press has happened yet, so nothing is deleted.
		if (longClickId >= 0)
		{
			ModeBean bean = modeList.get(longClickId);
			// The removed mode is marked not ordered and given orderId 100, and each later mode
			// shifts down one. Deleting index 2 of 6 gives indexes 3, 4 and 5 the orderIds 2, 3
			// and 4.
			bean.setOrderId(100);
			bean.setOrder(false);

			for (int i = longClickId + 1; i < modeList.size(); i++)
			{
				ModeBean mode = modeList.get(i);
				mode.setOrderId(i - 1);
			}

			DbUtils db = DbUtils.create(this);
			try
			{
				// All modes are written back in one call. A DB error is only printed, and the grid
				// is reloaded anyway.
				db.saveOrUpdateAll(modeList);
			}
			catch (DbException e)
			{
				e.printStackTrace();
			}
			initModes();
		}
	}

	private void sortMode()
	{
		Intent intent = new Intent(this, SortModeActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// A long press on the last grid position consumes the event but arms nothing. With 8
		// modes, positions 0 to 6 arm the delete item.
		if (position < modeList.size() - 1)
		{
			longClick = true;
			longClickId = position;
			openOptionsMenu();
		}
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	class ModeChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only the registered action triggers a rebuild.
			if (intent.getAction().equals(ACTION_MODE_ORDER))
			{
				System.out.println("ModeChangeReceiver");
				initModes();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each top button opens its own screen; unlisted ids do nothing.
		switch (v.getId())
		{
		case R.id.btn_main_top_setting:
		{
			Intent set = new Intent(this, SettingTempActivity.class);
			startActivity(set);
		}
			break;
		case R.id.btn_main_top_add:
		{
			Intent intent = new Intent(this, OrderActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.btn_main_top_search:
		{
			Intent search = new Intent(this, SearchActivity.class);
			startActivity(search);
		}
			break;
		default:
			break;
		}
	}
}
