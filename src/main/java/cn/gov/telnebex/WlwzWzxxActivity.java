/*
 * Loads a category list from a web service in one GET and then adds a government category built
 * locally with four fixed organisations. onCreate sets up the title bar and the adapter and then
 * calls getData. Its callback unescapes HTML entities, parses the XML with WlwzSortHandler and
 * adds the results to the list shared with WlwzWzxxAdapter. An empty result closes the screen
 * after a toast. A network failure only shows a toast and leaves the list empty on screen.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.WlwzWzxxAdapter;
import cn.gov.telnebex.bean.WlwzOrgBean;
import cn.gov.telnebex.bean.WlwzSortBean;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.WlwzSortHandler;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class WlwzWzxxActivity extends Activity implements View.OnClickListener{

	private LinearLayout layout_left;
	private TextView title;
	
	private ListView listview;
	private WlwzWzxxAdapter adapter;
	/**
	 * Shared by reference with the adapter. Changes are made in place and followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<WlwzSortBean> beanList;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlwz_wzxx);
		try {
			initView();
			getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initView() {
		layout_left = (LinearLayout) findViewById(R.id.layout_title_left);
		layout_left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.text_title);
		title.setText("问政信箱");
		
		listview = (ListView) findViewById(R.id.list_wlwz_wzxx);
		beanList = new ArrayList<WlwzSortBean>();
		adapter = new WlwzWzxxAdapter(this, beanList);
		listview.setAdapter(adapter);
	}
	private void getData() {
		final ProgressDialog dialog = new ProgressDialog(this);
		// Requests categories with the fixed argument "1". There is no refresh or paging, so this
		// runs once per onCreate.
		String requestUrl = WebServiceUtil.getSortList("1");

		HttpUtils http = new HttpUtils();
		// Responses are cached for ten seconds (10 * 1000 ms).
		http.configCurrentHttpCacheExpiry(10 * 1000);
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
				// Unescapes entities so the escaped payload becomes real XML. &amp; goes last so
				// that &amp;lt; ends as &lt; and not <.
				String response = responseInfo.result.replace("&lt;", "<")
						.replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
				System.out.println("requestList:" + response);
				
				WlwzSortHandler wlwzSortHandler = new WlwzSortHandler();
				ParserXmlUtil.parserXML(wlwzSortHandler, response);
				ArrayList<WlwzSortBean> objList = wlwzSortHandler.getResult();
				if (objList != null && objList.size() > 0) {
					// Server categories come first and the local government category is always
					// appended last. It is added only when the server returned at least one
					// category.
					beanList.addAll(objList);
					// getData runs once per screen, so the list holds a single copy of this
					// appended category.
					beanList.add(getZfSort());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(WlwzWzxxActivity.this, "没有查到相关数据!",
							Toast.LENGTH_SHORT).show();
					// The screen closes on an empty result, so it never shows the local category
					// on its own.
					finish();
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
				System.out.println("requestList :" + msg);
				Toast.makeText(WlwzWzxxActivity.this, "呃，网络出现故障了，休息一下吧!",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	//政府分类，含各区政府办
	private WlwzSortBean getZfSort() {
		// Builds the government category by hand. It holds four organisation entries that differ
		// only in areaId ("1" to "4") and name, and all of them have sortId and orgId "2". Each
		// field is set twice, in its plain form and its _1 form, with the same value.
		WlwzSortBean sortBean = new WlwzSortBean();
		ArrayList<WlwzOrgBean> orgList = new ArrayList<WlwzOrgBean>();
		
		WlwzOrgBean orgBean1 = new WlwzOrgBean();
		orgBean1.areaId = "1";
		orgBean1.areaId_1 = "1";
		orgBean1.sortId = "2";
		orgBean1.sortId_1 = "2";
		orgBean1.orgSortName = "政府";
		orgBean1.orgId = "2";
		orgBean1.orgId_1 = "2";
		orgBean1.orgName = "龙华区政府办";
		orgBean1.orgName_1 = "龙华区政府办";
		orgList.add(orgBean1);
		
		WlwzOrgBean orgBean2 = new WlwzOrgBean();
		orgBean2.areaId = "2";
		orgBean2.areaId_1 = "2";
		orgBean2.sortId = "2";
		orgBean2.sortId_1 = "2";
		orgBean2.orgSortName = "政府";
		orgBean2.orgId = "2";
		orgBean2.orgId_1 = "2";
		orgBean2.orgName = "秀英区政府办";
		orgBean2.orgName_1 = "秀英区政府办";
		orgList.add(orgBean2);
		
		WlwzOrgBean orgBean3 = new WlwzOrgBean();
		orgBean3.areaId = "3";
		orgBean3.areaId_1 = "3";
		orgBean3.sortId = "2";
		orgBean3.sortId_1 = "2";
		orgBean3.orgSortName = "政府";
		orgBean3.orgId = "2";
		orgBean3.orgId_1 = "2";
		orgBean3.orgName = "美兰区政府办";
		orgBean3.orgName_1 = "美兰区政府办";
		orgList.add(orgBean3);
		
		WlwzOrgBean orgBean4 = new WlwzOrgBean();
		orgBean4.areaId = "4";
		orgBean4.areaId_1 = "4";
		orgBean4.sortId = "2";
		orgBean4.sortId_1 = "2";
		orgBean4.orgSortName = "政府";
		orgBean4.orgId = "2";
		orgBean4.orgId_1 = "2";
		orgBean4.orgName = "琼山区政府办";
		orgBean4.orgName_1 = "琼山区政府办";
		orgList.add(orgBean4);
		
		// The category's own area and sort ids are empty strings. The ids for each organisation
		// are carried only by the entries in orgList.
		sortBean.areaId = "";
		sortBean.areaId_1 = "";
		sortBean.sortId = "";
		sortBean.sortId_1 = "";
		sortBean.sortName = "政府";
		sortBean.status = false;
		sortBean.type = 2;
		sortBean.orgList = orgList;
		return sortBean;
	}
	@Override
	public void onClick(View v) {
		// The title bar's left layout is the only view registered with this listener, and it acts
		// as a back button.
		switch (v.getId()) {
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
}
