/*
 * Lists the sub-channels of one channel and opens each one either as an article page or as another
 * sub-channel list. The channel name and id arrive as intent extras. initData shows the name as
 * the title, binds an empty beanList to the adapter and calls getData, which fetches the
 * sub-channel XML over HTTP. On success the escaped response is decoded, parsed by
 * SubChannelHandler, filtered by channel name and copied into beanList, which the adapter shows. A
 * click opens ArticlePageActivity for an entry whose sub-count is "0" and otherwise starts this
 * activity again for that entry, so the tree can be walked to any depth.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.SubChannelAdapter;
import cn.gov.telnebex.bean.SubChannelBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.SubChannelHandler;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class SubChannelListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Intent extra keys read in initData and also written by onItemClick when this activity opens
	 * itself for a child channel.
	 */
	public static final String EXT_CHANNEL_NAME = "ext_channel_name";
	public static final String EXT_CHANNEL_ID = "ext_channel_id";
	private ListView list_jyzx;
	/**
	 * Backing list shared with the adapter; it is refilled in place and never replaced, so
	 * notifyDataSetChanged reaches the view.
	 */
	private ArrayList<SubChannelBean> beanList;
	private SubChannelAdapter adapter;
	private LinearLayout back;
	private TextView title;
	/**
	 * Channel name from the intent; onSuccess compares it to choose which entries to keep.
	 */
	private String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_channel);
		try {
			initView();
			initData();
		} catch (Exception e) {
			LogUtil.Print("SubChannelListActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initData() {
		Intent intent = getIntent();
		name = intent.getStringExtra(EXT_CHANNEL_NAME);
		title.setText(name);
		beanList = new ArrayList<SubChannelBean>();
		adapter = new SubChannelAdapter(SubChannelListActivity.this, beanList);
		list_jyzx.setAdapter(adapter);
		list_jyzx.setOnItemClickListener(this);

		String channelID = intent.getStringExtra(EXT_CHANNEL_ID);
		// Requests from index 0 with a count of 100, both passed to WebServiceUtil as strings.
		getData(channelID, "0", "100");
	}

	private void getData(String channelID, String index, String count) {
		final ProgressDialog dialog = new ProgressDialog(SubChannelListActivity.this);
		String requestUrl = WebServiceUtil.requestGetSubChannel(channelID, index, count);
		HttpUtils http = new HttpUtils();
		// Responses for the same URL may come from the xUtils HTTP cache for up to 10000 ms, that
		// is 10 seconds.
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				dialog.setMessage("获取数据中...");
				dialog.show();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String response = responseInfo.result;
				// The XML arrives entity-escaped. "&amp;" is decoded last, so a double-escaped
				// "&amp;lt;" becomes "&lt;" rather than "<".
				response = response.replace("&lt;", "<");
				response = response.replace("&gt;", ">");
				response = response.replace("&nbsp;", " ");
				response = response.replace("&amp;", "&");
				System.out.println("requestGetSubChannel:" + response);
				SubChannelHandler handler = new SubChannelHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<SubChannelBean> subList = handler.getResult();
				// An empty or missing parse result leaves the previous beanList untouched, while
				// the dialog is still dismissed below.
				if (subList != null && subList.size() > 0) {
					beanList.clear();
					// The public-utility channel hides the birth/marriage/divorce entries, the marriage channel shows only those
					if (name.equalsIgnoreCase("公用事业资讯")) {
						for (int i = 0; i < subList.size(); i++) {
							SubChannelBean temp = subList.get(i);
							if (!temp.getName().equalsIgnoreCase("生育") && !temp.getName().equalsIgnoreCase("结婚") && !temp.getName().equalsIgnoreCase("离婚"))
									beanList.add(temp);
						}
					} else if (name.equalsIgnoreCase("婚育收养资讯")) {
						for (int i = 0; i < subList.size(); i++) {
							SubChannelBean temp = subList.get(i);
							if (temp.getName().equalsIgnoreCase("生育") || temp.getName().equalsIgnoreCase("结婚") || temp.getName().equalsIgnoreCase("离婚"))
								beanList.add(temp);
						}
					} else {
						// Any other channel shows every parsed entry unfiltered.
						beanList.addAll(subList);
					}
					adapter.notifyDataSetChanged();
				}
				// isShowing guards the dismiss so it runs only while the dialog is up.
				if (dialog.isShowing())
					dialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (dialog.isShowing())
					dialog.dismiss();
				System.out.println("requestGetSubChannel :" + msg);
				// On failure the list stays as it was and the user only sees a toast.
				Toast.makeText(SubChannelListActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		list_jyzx = (ListView) findViewById(R.id.list_jyzx);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			onBackPressed();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position can index beanList directly because the adapter is built over this same list.
		SubChannelBean bean = beanList.get(position);
		// The sub-count is compared as a string; "0" means the entry has no children, so its
		// article page is opened instead of a deeper list.
		if (bean.getSubCount().equalsIgnoreCase("0")) {
			Intent intent = new Intent(SubChannelListActivity.this, ArticlePageActivity.class);
			intent.putExtra("etr_menu_show", false);
			intent.putExtra("etr_menu_name", bean.getName());
			// The article page receives the entry name and its id under etr_menu_index.
			intent.putExtra("etr_menu_index", bean.getId());
			startActivity(intent);
		} else {
			// An entry with children opens a new instance of this activity, which repeats the
			// fetch with the child id and name.
			Intent intent = new Intent(SubChannelListActivity.this, SubChannelListActivity.class);
			intent.putExtra(EXT_CHANNEL_NAME, bean.getName());
			intent.putExtra(EXT_CHANNEL_ID, bean.getId());
			startActivity(intent);
		}
	}
}
