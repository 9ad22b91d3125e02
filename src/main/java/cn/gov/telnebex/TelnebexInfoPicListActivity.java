/*
 * Loads one picture category from the web service, shows it as a grid, and opens an article screen
 * for a tapped cell. onCreate runs initView before initData, because initData writes to the title
 * and grid that those lookups fill. initData reads the intent extras, builds an empty list and
 * adapter, and calls getData. The asynchronous callback in getData appends the parsed items to
 * that same list and refreshes the adapter. beanList is the shared state: the adapter is built
 * over it, and onItemClick indexes it by grid position.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.TelnebexPicListAdapter;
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

/**
 * 图片海口列表
 */
public class TelnebexInfoPicListActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * These are intent keys. Their values equal the literal keys the other menus put, such as
	 * "exr_hk_des_title".
	 */
	public static final String EXR_HK_DES_TITLE = "exr_hk_des_title";
	public static final String EXR_HK_DES_MODULE_TYPE = "exr_hk_des_module_type";
	public static final String EXR_HK_DES_DATE_TYPE = "exr_hk_des_date_type";
	public static final String EXR_HK_DES_SUB_TYPE = "exr_hk_des_sub_type";
	private GridView grid_hk_pic;
	private TelnebexPicListAdapter adapter;
	private ArrayList<MainTopNewsBean> beanList;
	private TextView title;
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_des_pic_list);
		// If initView throws, initData never runs, so no request is sent and the grid gets no
		// adapter.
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
		title.setText(intent.getStringExtra(EXR_HK_DES_TITLE));
		String dateType = intent.getStringExtra(EXR_HK_DES_DATE_TYPE);
		String moduleType = intent.getStringExtra(EXR_HK_DES_MODULE_TYPE);
		String subType = intent.getStringExtra(EXR_HK_DES_SUB_TYPE);
		// A missing or empty sub type becomes "0". TelnebexInfoPicActivity never sends one, so
		// requests from that menu always use "0".
		if (TextUtils.isEmpty(subType)) {
			subType = "0";
		}

		beanList = new ArrayList<MainTopNewsBean>();
		adapter = new TelnebexPicListAdapter(TelnebexInfoPicListActivity.this,
				beanList);
		grid_hk_pic.setAdapter(adapter);
		grid_hk_pic.setOnItemClickListener(this);

		getData(dateType, moduleType, subType);

	}

	private void getData(String dateType, String moduleType, String subType) {
		final ProgressDialog dialog = new ProgressDialog(this);
		HttpUtils http = new HttpUtils();
		// Sets this client's HTTP cache expiry to 10000 ms, so a repeated GET for the same URL
		// within that time may be answered from the xUtils cache.
		http.configCurrentHttpCacheExpiry(10000L);
		// The request URL is built from the date, module and sub type, plus the fixed values "0"
		// and "6000".
		http.send(HttpRequest.HttpMethod.GET,
				WebServiceUtil.requestIntoHK(dateType, moduleType, "0", "6000",
						subType),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						System.out.println("conn...");
						dialog.setMessage("正在获取数据中...");
						dialog.show();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						System.out.println(current + "/" + total);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The service returns escaped XML. &amp; is decoded last, so "&amp;lt;"
						// ends up as the text "&lt;". Decoding it first would turn that into "<"
						// and change the markup.
						String xml = responseInfo.result.replace("&lt;", "<")
								.replace("&gt;", ">").replace("&nbsp;", " ")
								.replace("&amp;", "&");
						System.out.println("requestIntoHK response:" + xml);
						NewsListHandler handler = new NewsListHandler();
						ParserXmlUtil.parserXML(handler, xml);
						ArrayList<MainTopNewsBean> resultBeanList = handler
								.getResult();
						// A null or empty parse result leaves the grid as it was; the dialog is
						// dismissed either way.
						if (resultBeanList != null && resultBeanList.size() > 0) {
							// Items are appended to the list the adapter was built with rather
							// than replacing it, so positions in onItemClick keep matching the
							// adapter.
							beanList.addAll(resultBeanList);
							adapter.notifyDataSetChanged();
						}

						dialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(msg);
						dialog.dismiss();
						Toast.makeText(TelnebexInfoPicListActivity.this,
								"呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
					}

				});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_pre));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		grid_hk_pic = (GridView) findViewById(R.id.grid_hk_pic);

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
		// Passing the whole bean to putExtra compiles only if MainTopNewsBean is Serializable or
		// Parcelable. Its title, time and id are also sent as separate extras.
		MainTopNewsBean bean = beanList.get(position);
		Intent intent = new Intent(TelnebexInfoPicListActivity.this,
				ArticleDetailActivity.class);
		intent.putExtra("etr_article_title", bean.getTitle());
		intent.putExtra("etr_article_time", bean.getTime());
		intent.putExtra("etr_article_id", bean.getId());
		intent.putExtra("etr_article_bean", bean);
		startActivity(intent);
	}

}
