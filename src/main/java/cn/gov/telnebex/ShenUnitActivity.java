/*
 * Loads a list of units from the web service in one GET, parses it with ShenUnitHandler and shows
 * it in a ListView through ShenUnitListAdapter. The adapter holds the same beanList instance that
 * the callback refills, so clearing, adding and notifyDataSetChanged are enough to refresh it.
 * Tapping a row puts that unit's name and id in a RESULT_OK result and closes the screen, so only
 * a caller that started it for a result receives them.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.ShenUnitListAdapter;
import cn.gov.telnebex.bean.ShenUnitBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.ShenUnitHandler;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class ShenUnitActivity extends Activity implements AdapterView.OnItemClickListener {

	private LinearLayout back;
	private TextView title;
	private ListView listview;
	private ShenUnitListAdapter adapter;
	/**
	 * Created once in initView and handed to the adapter; it is cleared and refilled in place,
	 * never replaced, so the adapter keeps showing it.
	 */
	private ArrayList<ShenUnitBean> beanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_unit);
		// initView must come first because getData's callback uses beanList and adapter.
		try {
			initView();
			getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getData() {
		final ProgressDialog dialog = new ProgressDialog(this);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);

		// Passes the fixed arguments "0" and "200" to WebServiceUtil.getUnitList; no further
		// request is made, whatever the response holds.
		httpUtils.send(HttpRequest.HttpMethod.GET,
				WebServiceUtil.getUnitList("0", "200"),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						dialog.setMessage("获取数据中...");
						dialog.show();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The entity order matters: "&amp;" goes last so a doubly escaped
						// "&amp;lt;" ends up as "&lt;" and not as "<".
						String result = responseInfo.result.replace("&lt;", "<")
								.replace("&gt;", ">").replace("&nbsp;", " ")
								.replace("&amp;", "&");
						Log.d("result", "requestNewsList:" + result);
						ShenUnitHandler handler = new ShenUnitHandler();
						ParserXmlUtil.parserXML(handler, result);
						ArrayList<ShenUnitBean> list = handler.getResult();
						// The rows are replaced only when at least one unit was parsed; an empty
						// or null result keeps any earlier rows and shows the same toast as a
						// network failure.
						if (list != null && list.size() > 0) {
							beanList.clear();
							beanList.addAll(list);
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(ShenUnitActivity.this,
									"呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT)
									.show();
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
						Toast.makeText(ShenUnitActivity.this,
								"呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("机关单位");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		listview = (ListView) findViewById(R.id.list_shen_unit);
		beanList = new ArrayList<ShenUnitBean>();
		adapter = new ShenUnitListAdapter(this, beanList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes beanList directly, which works because the adapter is built on that
		// same list.
		Intent it = new Intent();
		it.putExtra("exr_unit_name", beanList.get(position).unitname);
		it.putExtra("exr_unit_id", beanList.get(position).unitid);
		// The caller must read the two extras under the literal keys "exr_unit_name" and
		// "exr_unit_id"; finish then returns control to it.
		setResult(RESULT_OK, it);
		finish();
	}
}
