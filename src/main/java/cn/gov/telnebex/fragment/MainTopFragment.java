/*
 * Builds the first home page: a weather line, a grid of index-0 modes and a swipeable news pager
 * with a row of dot indicators. newInstance splits the MainTopNewsBean list into three parallel
 * string lists of ids, titles and image URLs in the arguments. onCreateView rebuilds one page view
 * and one dot per news id from those lists. The page listener moves the focused dot and, through
 * changeflag and currenIndex, sends the pager back to the first page from the last one. Grid taps
 * and long presses pass the ModeBean id to the hosting MainActivity.
 */
package cn.gov.telnebex.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.MainActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.adapter.MainModeAdapter;
import cn.gov.telnebex.adapter.WelcomeViewAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.DisplayUtil;
import cn.gov.telnebex.util.ProjectUtil;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页模块一的Fragment
 */
public class MainTopFragment extends Fragment implements View.OnClickListener {

	private static final String STR_NEWS_ID = "newsId";
	private static final String STR_NEWS_TITLE = "newsTitle";
	private static final String STR_NEWS_IMAGE = "newsImage";
	private static final String STR_WEATHER = "weather";

	private GridView grid_main_top;
	private ImageButton btn_main_top_search;
	private ViewPager pager_main_news;
	private TextView text_main_top_weather;
	private LinearLayout layoutBottom;

	/**
	 * Parallel lists indexed by news position, replaced with the argument lists in onCreateView.
	 */
	private ArrayList<String> newsId = new ArrayList<String>();
	private ArrayList<String> newsTitle = new ArrayList<String>();
	private ArrayList<String> newsImage = new ArrayList<String>();

	private ArrayList<View> viewList;
	private ArrayList<ModeBean> modeList = new ArrayList<ModeBean>();
	/**
	 * One indicator dot per news item, in page order; its length also marks the last page for the
	 * wrap-around logic.
	 */
	private ImageView[] focusImage;
	private MainModeAdapter adapter;
	private BitmapUtils bitmapUtils;

	/**
	 * currenIndex is the last selected page; changeflag is true until the first idle state on the
	 * last page and decides whether the next one wraps.
	 */
	private int currenIndex = 0;
	private boolean changeflag = true;

	/**
	 * 
	 * @param weather
	 *            天气信息
	 * @param newsList
	 *            新闻列表
	 */
	public static MainTopFragment newInstance(String weather,
			ArrayList<MainTopNewsBean> newsList) {
		// newsList must not be null; each bean adds its id, title and image at the same index, so
		// three beans give three lists of size 3.
		MainTopFragment newFragment = new MainTopFragment();
		Bundle args = new Bundle();

		ArrayList<String> newsId = new ArrayList<String>();
		ArrayList<String> newsTitle = new ArrayList<String>();
		ArrayList<String> newsImage = new ArrayList<String>();

		for (int i = 0; i < newsList.size(); i++) {
			MainTopNewsBean bean = newsList.get(i);
			newsId.add(bean.getId());
			newsTitle.add(bean.getTitle());
			newsImage.add(bean.getImage());
		}

		args.putString(STR_WEATHER, weather);
		args.putStringArrayList(STR_NEWS_ID, newsId);
		args.putStringArrayList(STR_NEWS_TITLE, newsTitle);
		args.putStringArrayList(STR_NEWS_IMAGE, newsImage);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取上下文
		final Context context = getActivity();
		final Resources res = getResources();
		// 通过inflater加载View的布局
		View fragView = inflater.inflate(R.layout.fragment_main_top, container,
				false);
		// 根据ID获取对应的控件
		text_main_top_weather = (TextView) fragView
				.findViewById(R.id.text_main_top_weather);
		btn_main_top_search = (ImageButton) fragView
				.findViewById(R.id.btn_main_top_search);
		pager_main_news = (ViewPager) fragView
				.findViewById(R.id.pager_main_news);
		grid_main_top = (GridView) fragView.findViewById(R.id.grid_main_top);

		layoutBottom = (LinearLayout) fragView
				.findViewById(R.id.layout_bottom_focus);

		modeList = ProjectUtil.getMainModes(context, 0);
		adapter = new MainModeAdapter(context, modeList);
		grid_main_top.setAdapter(adapter);

		// Created once per fragment instance and reused if the view is created again.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}

		Bundle args = getArguments();
		if (args != null) {
			newsId = args.getStringArrayList(STR_NEWS_ID);
			newsTitle = args.getStringArrayList(STR_NEWS_TITLE);
			newsImage = args.getStringArrayList(STR_NEWS_IMAGE);
			text_main_top_weather.setText(args.getString(STR_WEATHER));
		}
		viewList = new ArrayList<View>();
		// The page count follows newsId, so newsTitle and newsImage must be at least as long as
		// newsId.
		focusImage = new ImageView[newsId.size()];

		for (int i = 0; i < newsId.size(); i++) {
			// Inflated without a parent because WelcomeViewAdapter supplies the pages to the
			// ViewPager.
			View view = inflater.inflate(R.layout.view_main_news, null);
			ImageView img = (ImageView) view.findViewById(R.id.image_main_news);
			TextView text = (TextView) view.findViewById(R.id.text_main_news);

			// An empty or null URL skips loading and leaves the image as the layout defines it.
			if (!TextUtils.isEmpty(newsImage.get(i))) {
				bitmapUtils.display(img, newsImage.get(i));
			}
			text.setText(newsTitle.get(i));

			viewList.add(view);

			focusImage[i] = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Only the first two dots get a 10 dp right margin: with three items the gaps fall
			// after dots 0 and 1, and dots from index 2 on get none.
			if (i < 2) {
				params.rightMargin = DisplayUtil.dip2px(context, 10);
			}
			// The first dot starts focused, matching setCurrentItem(0) below.
			if (i == 0) {
				focusImage[i].setBackgroundDrawable(res
						.getDrawable(R.drawable.bottom_focus));
			} else {
				focusImage[i].setBackgroundDrawable(res
						.getDrawable(R.drawable.bottom_unfocus));
			}
			focusImage[i].setLayoutParams(params);
			layoutBottom.addView(focusImage[i]);
		}

		pager_main_news.setAdapter(new WelcomeViewAdapter(viewList));
		pager_main_news.setCurrentItem(0);
		pager_main_news.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currenIndex = position;
				// Selecting any page arms changeflag again, so reaching the last page needs a
				// further idle state there before the jump to page 0.
				changeflag = true;
				Resources res = getResources();
				// Every dot is reset, so exactly one shows as focused, e.g. position 1 of 3 gives
				// unfocused, focused, unfocused.
				for (int i = 0; i < focusImage.length; i++) {
					if (i == position) {
						focusImage[i].setBackgroundDrawable(res
								.getDrawable(R.drawable.bottom_focus));
					} else {
						focusImage[i].setBackgroundDrawable(res
								.getDrawable(R.drawable.bottom_unfocus));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// Wrap-around from the last page. The first idle state after reaching the last
			// page only clears changeflag. The next idle state while still on the last page, e.g.
			// after a drag past the end, jumps back to page 0. With no items, length - 1 is -1 and
			// never matches.
			@Override
			public void onPageScrollStateChanged(int state) {
				if (changeflag) {
					if (state == ViewPager.SCROLL_STATE_IDLE && currenIndex == focusImage.length - 1) {
						changeflag = false;
					}
				} else {
					if (state == ViewPager.SCROLL_STATE_IDLE && currenIndex == focusImage.length - 1) {
						pager_main_news.setCurrentItem(0);
					}
				}
			}
		});

		// Both views share onClick; only the search button has a case there.
		text_main_top_weather.setOnClickListener(this);
		btn_main_top_search.setOnClickListener(this);
		return fragView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		grid_main_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				ModeBean bean = modeList.get(position);
				((MainActivity) getActivity()).onGridClick(bean.getId());
			}
		});
		grid_main_top.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				ModeBean bean = modeList.get(position);
				((MainActivity) getActivity()).onGridLongClick(bean.getId());
				// The long press is consumed here, so no item click is delivered after it.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main_top_search:

			break;

		default:
			break;
		}
	}
}
