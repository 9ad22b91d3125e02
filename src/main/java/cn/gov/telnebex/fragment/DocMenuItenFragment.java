/*
 * Shows a side list of document categories loaded over HTTP and reports list events to the hosting
 * DocPageActivity. newInstance stores an int in the arguments, and onActivityCreated reads it,
 * falling back to 403, before calling getMenuList. getMenuList requests the category XML,
 * unescapes it and parses it with DocMenuHandler, then either fills the list through showMenuList
 * or calls onMenuErr on the activity. The host must be a DocPageActivity, because every callback
 * casts getActivity() to it.
 */
package cn.gov.telnebex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.gov.telnebex.DocPageActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.bean.DocMenuBean;
import cn.gov.telnebex.parser.DocMenuHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图文页面右侧列表
 */
public class DocMenuItenFragment extends Fragment {

	private static final String STR_NEWS_MENU_INDEX = "str_news_menu_index";
	public static final String STR_MENU_KEY = "str_menu_key";

	private ListView list_article_menu;
	private ImageView close_menu;

	/**
	 * Row data for the SimpleAdapter, one map per category holding its name under STR_MENU_KEY;
	 * menuIdList holds the ClassInfoID for the same position, and the two lists stay aligned
	 * because showMenuList fills them in one loop.
	 */
	private ArrayList<HashMap<String, String>> menuList = new ArrayList<HashMap<String, String>>();
	private ArrayList<String> menuIdList = new ArrayList<String>();

	/**
	 * 
	 * @param index
	 *            新闻分类id
	 */
	public static DocMenuItenFragment newInstance(int index) {
		DocMenuItenFragment newFragment = new DocMenuItenFragment();
		Bundle args = new Bundle();
		args.putInt(STR_NEWS_MENU_INDEX, index);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root element's layout_* attributes from the XML
		// are not applied.
		View view = inflater.inflate(R.layout.fragment_doc_right_menu, null);

		list_article_menu = (ListView) view.findViewById(R.id.list_article_menu);

		// The list is sized to half the screen width, e.g. a 720 px wide screen gives a 360 px
		// list, with weight 1 inside its LinearLayout parent.
		BitmapSize size = BitmapCommonUtils.getScreenSize(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (size.getWidth() * 0.5),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1f;

		list_article_menu.setLayoutParams(params);

		close_menu = (ImageView) view.findViewById(R.id.image_close_menu);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Closing goes through showMenu on the activity, so the activity decides how the menu is
		// hidden.
		close_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((DocPageActivity) getActivity()).showMenu();
			}
		});

		// Used only when the fragment was built without arguments, for example without
		// newInstance.
		int index = 403;
		Bundle bundle = getArguments();
		if (bundle != null) {
			index = bundle.getInt(STR_NEWS_MENU_INDEX);
		}
		getMenuList(index);
	}

	/**
	 * 获取菜单列表
	 */
	private void getMenuList(int index) {
		String url = WebServiceUtil.getGWZTCType("0", "100");
		HttpUtils httpUtils = new HttpUtils();
		// Gives GET responses from this HttpUtils a cache expiry of 10,000 ms, i.e. ten seconds.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The screen was left before the answer came.
				if (getActivity() == null) {
					return;
				}
				String xml = responseInfo.result;
				// Undo one level of entity escaping so the body parses as XML. &amp; is replaced
				// last, so "&amp;lt;" ends up as the literal text "&lt;" rather than "<".
				xml = xml.replace("&lt;", "<");
				xml = xml.replace("&gt;", ">");
				xml = xml.replace("&nbsp;", " ");
				xml = xml.replace("&amp;", "&");

				Log.d("result", "requestGWZTCTypeList:" + xml);
				DocMenuHandler handler = new DocMenuHandler();
				ParserXmlUtil.parserXML(handler, xml);
				ArrayList<DocMenuBean> list = handler.getResult();
				// A null or empty parse result is treated the same as a network failure and goes
				// to onMenuErr.
				if (list != null && list.size() > 0) {
					showMenuList(list);
				} else {
					getMenuErr();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.println("requestGWZTCTypeList :" + msg);
				// Same guard as in onSuccess: getMenuErr casts getActivity(), which is null once
				// the fragment is detached.
				if (getActivity() != null) {
					getMenuErr();
				}
			}
		});
	}

	/**
	 * 获取menu失败
	 */
	private void getMenuErr() {
		((DocPageActivity) getActivity()).onMenuErr();
	}

	/**
	 * 显示菜单列表
	 * 
	 * @param menuTypeList
	 */
	private void showMenuList(ArrayList<DocMenuBean> menuTypeList) {
		// Appends to the existing fields rather than replacing them, adding each bean's CName and
		// ClassInfoID at the same index.
		for (int i = 0; i < menuTypeList.size(); i++) {
			DocMenuBean bean = menuTypeList.get(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(STR_MENU_KEY, bean.CName);

			menuList.add(map);
			menuIdList.add(bean.ClassInfoID);
		}

		// Binds the STR_MENU_KEY value of each map to the text_article_menu view of
		// item_article_menu.
		SimpleAdapter mAdapter = new SimpleAdapter(getActivity(), menuList,
				R.layout.item_article_menu, new String[] { STR_MENU_KEY },
				new int[] { R.id.text_article_menu });
		list_article_menu.setAdapter(mAdapter);
		list_article_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position indexes both lists; e.g. position 2 yields the third
				// category's name and its ClassInfoID.
				String menuKey = menuList.get(position).get(STR_MENU_KEY);
				String menuId = menuIdList.get(position);
				((DocPageActivity) getActivity()).onMuneClick(menuKey, menuId);
			}
		});
	}
}
