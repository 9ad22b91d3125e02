/*
 * Side menu that lists the entries for a menu id and shows a title, both passed as arguments. The
 * list is sized to 80% of the screen width. On activity creation it loads the entry names and a
 * parallel id list from ProjectUtil. A click sends the name and id at the clicked position to the
 * activity's onMuneClick, and the close button calls the activity's showMenu.
 */
package cn.gov.telnebex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.gov.telnebex.ArticlePageActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.util.ProjectUtil;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleMenuItemFragment extends Fragment {
	/**
	 * Map key that holds each entry's display text. SimpleAdapter binds this key to the row's text
	 * view.
	 */
	public static final String STR_MENU_KEY = "str_menu_key";
	private static final String STR_NEWS_MENU_INDEX = "str_news_menu_index";
	private static final String STR_NEWS_MENU_TITLE = "str_news_menu_title";
	private ListView list_article_menu;
	private TextView title;
	private ArrayList<HashMap<String,String>> menuList = new ArrayList<HashMap<String,String>>();
	private ArrayList<String> menuIdList=new ArrayList<String>();
	private ImageView close_menu;

	/**
	 * onActivityCreated reads both arguments without a null check, so instances must be created
	 * through this factory.
	 */
	public static ArticleMenuItemFragment newInstance(int index, String title) {
		ArticleMenuItemFragment fragment = new ArticleMenuItemFragment();
		Bundle args = new Bundle();
		args.putInt(STR_NEWS_MENU_INDEX, index);
		args.putString(STR_NEWS_MENU_TITLE, title);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 创建侧滑菜单填充
		View view = inflater
				.inflate(R.layout.fragment_article_right_menu, null);
		list_article_menu = (ListView) view
				.findViewById(R.id.list_article_menu);

		BitmapSize size = BitmapCommonUtils.getScreenSize(getActivity());
		// Width is 80% of the screen, so a 1080 px wide screen gives 864 px. Weight 1 lets the
		// list take the remaining space in its LinearLayout parent.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (size.getWidth() * 0.8),
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.weight = 1;
		list_article_menu.setLayoutParams(layoutParams);
		title = (TextView) view.findViewById(R.id.text_article_menu_title);
		close_menu = (ImageView) view.findViewById(R.id.image_close_menu);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		close_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((ArticlePageActivity) getActivity()).showMenu();
			}
		});
		Bundle bundle = getArguments();
		title.setText(bundle.getString(STR_NEWS_MENU_TITLE));
		int menuId=bundle.getInt(STR_NEWS_MENU_INDEX);
		// menuList and menuIdList must line up by position, because a click reads the same index
		// from both.
		menuList=ProjectUtil.getMenuList(menuId);
		menuIdList=ProjectUtil.getMenuIdList(menuId);
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), menuList,
				R.layout.item_article_menu, new String[] { STR_MENU_KEY },
				new int[] { R.id.text_article_menu });
		list_article_menu.setAdapter(adapter);
		list_article_menu
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String menu=menuList.get(position).get(STR_MENU_KEY);
						String menuId=menuIdList.get(position);
						((ArticlePageActivity) getActivity()).onMuneClick(menu,menuId);
					}
				});
	}

}
