/*
 * Shows a list of leader mailboxes fetched over HTTP and lets the user open one to write a
 * message, or go to a guide screen or a letter query screen. onCreate builds the views and the
 * list adapter before it starts the request, because the request callback refills beanList and
 * notifies the adapter that initView creates. Parsed entries replace the list only when the
 * response yields at least one entry. Tapping a row hands that entry to the writing screen.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.LeaderEmailAdapter;
import cn.gov.telnebex.bean.LeaderEmailBean;
import cn.gov.telnebex.parser.LeaderEmailParserHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class LeaderEmailActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout back;
	private TextView title;
	private Button btn_email_lc,btn_email_jj;
	private ArrayList<LeaderEmailBean> beanList;
	private LeaderEmailAdapter adapter;
	private ListView listview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_email);
		try
		{
			initView();
			
			getData();
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a progress dialog while a GET to the leader mailbox URL runs. It then decodes HTML
	 * entities in the body, parses the body with LeaderEmailParserHandler and swaps the results
	 * into the shared list. The dialog is dismissed on both success and failure. On failure only a
	 * toast is shown, and the current list stays as it is.
	 */
	@SuppressWarnings("deprecation")
	private void getData() {
		
		final ProgressDialog dialog=new ProgressDialog(this);
		dialog.setMessage("正在获取信息...");
		
		HttpUtils http=new HttpUtils();
		// Sets the HTTP cache expiry of this HttpUtils instance to 10*1000 = 10000 ms.
		http.configCurrentHttpCacheExpiry(10*1000);
		http.send(HttpRequest.HttpMethod.GET, WebServiceUtil.getLeaderEmailRequestUrl(), new RequestCallBack<String>() {

			@Override
			public void onStart() {
				dialog.show();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				String response = responseInfo.result;
				response=response.replace("&lt;", "<");
				response=response.replace("&gt;", ">");
				response=response.replace("&nbsp;", " ");
				// &amp; is decoded last, so an escaped "&amp;lt;" ends up as the text "&lt;"
				// instead of being decoded twice into "<".
				response=response.replace("&amp;", "&");
				System.out.println("response:"+response);
				LeaderEmailParserHandler handler=new LeaderEmailParserHandler();
				ParserXmlUtil.parserXML(handler, response);
				ArrayList<LeaderEmailBean>infoList=handler.getResult();
				// A null or empty result leaves the entries already shown in place rather than
				// clearing them.
				if(infoList!=null&&infoList.size()>0)
				{
					// beanList is the list handed to the adapter in initView, so it is refilled in
					// place rather than replaced before notifyDataSetChanged redraws.
					beanList.clear();
					beanList.addAll(infoList);
					adapter.notifyDataSetChanged();
				}
				dialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(LeaderEmailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Makes this activity the click listener for the title bar's back area, the list rows and both
	 * buttons.
	 */
	private void initView() {
		title=(TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.title_activity_leader_email));
		back=(LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		listview=(ListView) findViewById(R.id.list_email);
		beanList=new ArrayList<LeaderEmailBean>();
		adapter=new LeaderEmailAdapter(this, beanList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		
		btn_email_lc=(Button) findViewById(R.id.btn_email_lc);
		btn_email_lc.setOnClickListener(this);
		btn_email_jj=(Button) findViewById(R.id.btn_email_jj);
		btn_email_jj.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.layout_title_left:
			onBackPressed();
			break;
		case R.id.btn_email_lc:
			Intent intent=new Intent(this,EmailGuaidActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_email_jj:
			Intent intentJJ=new Intent(this,MailCxActivity.class);
			startActivity(intentJJ);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes beanList directly, since this list has no header row.
		LeaderEmailBean bean=beanList.get(position);
		
		Intent intent=new Intent(this,WriteEmailActivity.class);
		// The whole bean is sent under "exr_leader_email"; putExtra accepts it only because
		// LeaderEmailBean is Serializable or Parcelable.
		intent.putExtra("exr_leader_email", bean);
		startActivity(intent);
	}

}
