/*
 * Builds one home-screen page as a grid of modes under a line of weather text. newInstance stores
 * the weather string and a page index in the arguments. onCreateView reads them, loads that page's
 * modes with ProjectUtil.getMainModes and binds them through a MainModeAdapter. onActivityCreated
 * then adds click and long-click handlers that pass the tapped ModeBean's id to the hosting
 * MainActivity. The four image buttons all route to this fragment's onClick.
 */
package cn.gov.telnebex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.telnebex.MainActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.adapter.MainModeAdapter;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.ProjectUtil;

import java.util.ArrayList;

/**
 * 首页模块二的Fragment
 */
public class MainTempFragment extends Fragment implements View.OnClickListener {

	private static final String STR_INDEX = "index";
	private static final String STR_WEATHER = "weather";

	private ImageButton btn_main_temp_set;
	private ImageButton btn_main_temp_add;
	private ImageButton btn_main_temp_down;
	private ImageButton btn_main_temp_search;
	private TextView text_main_temp_weather;
	private GridView grid_main_temp;

	private ArrayList<ModeBean> modeList = new ArrayList<ModeBean>();
	private MainModeAdapter adapter;
	/**
	 * Page index passed to getMainModes; stays 1 when no arguments are set, while MainTopFragment
	 * asks for index 0.
	 */
	private int index = 1;

	/**
	 * 
	 * @param weather
	 *            天气信息
	 * @param index
	 *            主页模块索引
	 */
	public static MainTempFragment newInstance(String weather, int index) {
		MainTempFragment newFragment = new MainTempFragment();
		Bundle args = new Bundle();
		args.putInt(STR_INDEX, index);
		args.putString(STR_WEATHER, weather);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取上下文
		final Context context = getActivity();

		// Passing the container with attachToRoot false lets the XML layout params use the
		// parent's type, while the fragment manager adds the view itself.
		View contentView = inflater.inflate(R.layout.fragment_main_temp,
				container, false);

		btn_main_temp_set = (ImageButton) contentView
				.findViewById(R.id.btn_main_temp_set);
		btn_main_temp_down = (ImageButton) contentView
				.findViewById(R.id.btn_main_temp_down);
		btn_main_temp_add = (ImageButton) contentView
				.findViewById(R.id.btn_main_temp_add);
		btn_main_temp_search = (ImageButton) contentView
				.findViewById(R.id.btn_main_temp_search);
		text_main_temp_weather = (TextView) contentView
				.findViewById(R.id.text_main_temp_weather);
		grid_main_temp = (GridView) contentView
				.findViewById(R.id.grid_main_temp);

		Bundle bundle = getArguments();
		if (bundle != null) {
			text_main_temp_weather.setText(bundle.getString(STR_WEATHER));
			index = bundle.getInt(STR_INDEX);
		}
		// modeList is the same list handed to the adapter, so a grid position read in the click
		// listeners matches the item shown.
		modeList = ProjectUtil.getMainModes(context, index);
		adapter = new MainModeAdapter(context, modeList);
		grid_main_temp.setAdapter(adapter);

		btn_main_temp_set.setOnClickListener(this);
		btn_main_temp_down.setOnClickListener(this);
		btn_main_temp_add.setOnClickListener(this);
		btn_main_temp_search.setOnClickListener(this);
		return contentView;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here rather than in onCreateView; grid_main_temp was already assigned there, because
		// onCreateView runs before onActivityCreated.
		grid_main_temp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				ModeBean bean = modeList.get(position);
				((MainActivity) getActivity()).onGridClick(bean.getId());
			}
		});
		grid_main_temp
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						ModeBean bean = modeList.get(position);
						((MainActivity) getActivity()).onGridLongClick(bean
								.getId());
						// Returning true consumes the long press, so no item click follows it.
						return true;
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The four buttons share this handler, and the clicked view's id picks the branch.
		switch (v.getId()) {
		case R.id.btn_main_temp_set:

			break;
		case R.id.btn_main_temp_down:

			break;
		case R.id.btn_main_temp_add:

			break;
		case R.id.btn_main_temp_search:

			break;
		default:
			break;
		}
	}

}
