/*
 * Shows a paged list of query results fetched over HTTP GET, using a phone value and a name taken
 * from the launching Intent. onCreate binds the views and reads the extras in initView, then asks
 * for page 0. Each non-empty page is parsed from XML into beans, which go into a list shared with
 * the adapter, and index moves on to the next page. Pull to refresh starts again at page 0, load
 * more asks for the page index now names, and tapping a row opens CxDetailActivity with that row's
 * MAINID.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.CxWebAdapter;
import cn.gov.telnebex.bean.CxWebBean;
import cn.gov.telnebex.parser.CxWebListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class CxWebResultActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    /**
     * Intent extra keys a caller uses to pass the phone value and the name; both end up in the
     * request URL that getData builds.
     */
    public static final String EXR_CX_WEB_TEL = "exr_cx_web_tel";
    public static final String EXR_CX_WEB_NAME = "exr_cx_web_name";
    private TextView title;
    private LinearLayout back;
    private XListView list_cx_web;
    private CxWebAdapter adapter;
    private Handler mHandler;
    /**
     * Next page to request. It starts at 0 and grows by one after each non-empty page, so between
     * refreshes it names the page after the last one shown.
     */
    private int index = 0;
    private int count = 20;
    private ArrayList<CxWebBean> beanList;
    private String tel = "", name = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cx_web);

        // initView must run before getData, because it creates beanList and the adapter that the
        // callback fills and it reads tel and name for the request.
        try {
            initView();
            getData(index);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData(int page) {
        final ProgressDialog dialog = new ProgressDialog(CxWebResultActivity.this);
        String requestUrl = WebServiceUtil.get12345Chaxun(tel, name, page + "", count + "");
        HttpUtils http = new HttpUtils();
        // Sets a 10000 ms cache expiry on this HttpUtils instance, so a repeat of the same GET
        // within that time can be answered from the cache.
        http.configCurrentHttpCacheExpiry(10000);
        http.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onStart() {
                dialog.setMessage("获取数据中...");
                dialog.show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // &amp; is decoded last, so text that was escaped twice comes out escaped once.
                // For example, "&amp;lt;" becomes "&lt;", not "<".
                result = result.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
                        .replace("&amp;", "&");
                System.out.println("requestList:" + result);
                CxWebListHandler handler = new CxWebListHandler();
                ParserXmlUtil.parserXML(handler, result);
                ArrayList<CxWebBean> objList = handler.getResult();
                if (objList != null && objList.size() > 0) {
                    // Only page 0 replaces the list; later pages are appended below the rows
                    // already there.
                    if (index == 0) {
                        beanList.clear();
                    }
                    beanList.addAll(objList);
                    adapter.notifyDataSetChanged();
                    // index grows only when rows arrived, so after an empty load more the next one
                    // asks for the same page again.
                    index++;
                } else {
                    Toast.makeText(CxWebResultActivity.this, "没有查到相关数据!", Toast.LENGTH_SHORT).show();
                    // An empty first page closes the screen after the toast. This also happens
                    // after a pull to refresh, since onRefresh sets index back to 0.
                    if (index == 0) {
                        finish();
                    }
                }
                // Reached on both branches, so the dialog shown in onStart goes away whether or
                // not rows came back.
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
                Toast.makeText(CxWebResultActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.text_title);
        title.setText("查询结果");
        back = (LinearLayout) findViewById(R.id.layout_title_left);
        back.setOnClickListener(this);
        list_cx_web = (XListView) findViewById(R.id.list_cx_web);
        list_cx_web.setPullLoadEnable(true);
        list_cx_web.setXListViewListener(this);
        list_cx_web.setOnItemClickListener(this);
        beanList = new ArrayList<CxWebBean>();
        adapter = new CxWebAdapter(this, beanList);
        list_cx_web.setAdapter(adapter);
        mHandler = new Handler();

        Intent intent = getIntent();
        tel = intent.getStringExtra(EXR_CX_WEB_TEL);
        name = intent.getStringExtra(EXR_CX_WEB_NAME);
    }

    public void onClick(View v) {
        try {
            switch (v.getId()) {
            case R.id.layout_title_left:
                this.onBackPressed();
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends both the pull-down refresh and the load-more indicators and stamps the refresh time,
     * whichever gesture started them.
     */
    private void onLoad() {
        list_cx_web.stopRefresh();
        list_cx_web.stopLoadMore();
        list_cx_web.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        index = 0;
        getData(index);
        // onLoad runs after a fixed 2000 ms, not when the request ends, so the indicator can stop
        // before or after the data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // There is no +1 here because index was already advanced by the last success. For example,
        // after page 0 loads index is 1, so this asks for page 1.
        getData(index);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so shift back by one
        int pos = position - 1;
        Intent intent = new Intent(this, CxDetailActivity.class);
        intent.putExtra("exr_cx_detail_id", beanList.get(pos).MAINID);
        startActivity(intent);
    }
}
