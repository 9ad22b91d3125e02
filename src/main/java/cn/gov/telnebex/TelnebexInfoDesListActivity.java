/*
 * Shows a list of articles fetched once from the web service, using the title, date, module and
 * sub values the caller passes as intent extras. onCreate must run initView before initData,
 * because initData writes to the title view and the list view that initView looks up. initData
 * binds the adapter to beanList and starts getData. getData's callback appends the parsed beans to
 * that same list and refreshes the adapter. Tapping a row opens ArticleDetailActivity with the
 * selected bean.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.ArticleListAdapter;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.parser.NewsListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class TelnebexInfoDesListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Intent extra keys that callers use to pass the screen title and the three request parameters
	 * read in initData.
	 */
	public static final String EXR_HK_DES_TITLE = "exr_hk_des_title";
	public static final String EXR_HK_DES_DATE_TYPE = "exr_hk_des_date_type";
	public static final String EXR_HK_DES_MODULE_TYPE = "exr_hk_des_module_type";
	public static final String EXR_HK_DES_SUB_TYPE = "exr_hk_des_sub_type";

	private LinearLayout back;
	private TextView title;

	private ListView list_hk_des;

	/**
	 * The adapter is given this exact list instance, so items added in onSuccess appear only after
	 * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
	 */
	private ArrayList<MainTopNewsBean> beanList;
	private ArticleListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_des_list);
		// Any exception in setup is logged and swallowed, so the activity stays open with whatever
		// views were bound before the failure.
		try {
			initView();
			initData();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoDesListActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initData() {
		Intent intent = getIntent();
		// Overwrites the default title that initView set; if the extra is absent, getStringExtra
		// returns null and the title shows empty.
		title.setText(intent.getStringExtra(EXR_HK_DES_TITLE));
		String date = intent.getStringExtra(EXR_HK_DES_DATE_TYPE);
		String module = intent.getStringExtra(EXR_HK_DES_MODULE_TYPE);
		String sub = intent.getStringExtra(EXR_HK_DES_SUB_TYPE);
		// Only sub gets a fallback: a missing or empty value becomes "0", while date and module go
		// to the request as they are, possibly null.
		if(TextUtils.isEmpty(sub)){
			sub = "0";
		}
		beanList = new ArrayList<MainTopNewsBean>();
		adapter = new ArticleListAdapter(this, beanList);
		list_hk_des.setAdapter(adapter);
		list_hk_des.setOnItemClickListener(this);
		getData(date,module,sub);
	}

	private void getData(String date, String module, String sub) {
		final ProgressDialog dialog = new ProgressDialog(this);
		HttpUtils http = new HttpUtils();
		// Cached responses for the same URL are reused for 10 * 1000 = 10 000 ms, so reopening the
		// screen within ten seconds may not hit the network.
		http.configCurrentHttpCacheExpiry(10*1000);
		// A single request is built with the fixed arguments "0" and "600", and nothing else in
		// this class requests more rows later.
		String url = WebServiceUtil.requestIntoHK(date,module,"0","600",sub);
		http.send(HttpRequest.HttpMethod.GET,
				url,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						System.out.println("conn...");
						dialog.setMessage("正在获取数据中...");
						dialog.show();
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						System.out.println(current + "/" + total);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// the service returns escaped markup; unescape it before parsing
						String response = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						System.out.println("requestIntoHK response:" + response);
						// "&amp;" is replaced last, so a doubly escaped "&amp;lt;" becomes "&lt;"
						// rather than "<" before parsing.
						NewsListHandler handler = new NewsListHandler();
						ParserXmlUtil.parserXML(handler, response);
						ArrayList<MainTopNewsBean> beans = handler.getResult();
						// Results are appended, never replacing earlier rows; a null or empty
						// result leaves the list unchanged and shows no message.
						if(beans != null && beans.size()>0){
							beanList.addAll(beans);
							adapter.notifyDataSetChanged();
						}
						// The dialog is dismissed on both the success and failure paths, so it
						// never stays up after a response.
						dialog.dismiss();
					}


					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(msg);
						dialog.dismiss();
						Toast.makeText(TelnebexInfoDesListActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_pre));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		list_hk_des = (ListView) findViewById(R.id.list_hk_des);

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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// No header row is added to this ListView, so position maps straight to the index in
		// beanList.
		MainTopNewsBean bean = beanList.get(position);
		Intent intent = new Intent(TelnebexInfoDesListActivity.this,ArticleDetailActivity.class);
		intent.putExtra("etr_article_title", bean.getTitle());
		intent.putExtra("etr_article_time", bean.getTime());
		intent.putExtra("etr_article_id", bean.getId());
		// The whole bean travels in the intent as well as its separate fields, which this putExtra
		// overload allows only for a Serializable or Parcelable type.
		intent.putExtra("etr_article_bean", bean);
		startActivity(intent);
	}


}
