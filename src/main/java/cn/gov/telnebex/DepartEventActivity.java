/*
 * Lists the events of one service type in pages of 20, with pull to refresh and load more.
 * initView replaces the default type "hks" with the value from the Intent. getData fetches a page,
 * parses its XML into DepartEventBean rows and adds them to a list that the adapter shares. Here
 * index holds the last page loaded, so load more asks for index + 1 and a success sets index to
 * the page that came back. Tapping a row opens DepartDetailActivity with that row's PROJECTCODE.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.DepartEventAdapter;
import cn.gov.telnebex.bean.DepartEventBean;
import cn.gov.telnebex.parser.DepartEventHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class DepartEventActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {
    private TextView title;
    private LinearLayout back;
    private XListView listview;
    private DepartEventAdapter adapter;
    private ArrayList<DepartEventBean> beanList;
    private Handler mHandler;
    /**
     * This default holds only until initView replaces it with the Intent extra, which is null when
     * the caller did not set it.
     */
    private String type = "hks";
    /**
     * Last page shown, not the next one to ask for; onLoadMore adds one to it.
     */
    private int index = 0;
    private int count = 20;
    /**
     * Key for the service type; DepartServiceActivity puts the chosen item's id under it.
     */
    public final static String EXR_DEPART_SERVICE_ID = "exr_depart_service_id";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_event);

        try {
            initView();
            getData(type, index);

        } catch (Exception e) {

        }
    }

    /**
     * page is final so the callbacks test the page this request asked for, not index, which may
     * change while the request is in flight.
     */
    private void getData(String type, final int page) {
        final ProgressDialog dialog = new ProgressDialog(DepartEventActivity.this);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, WebServiceUtil.getProjectList(type, page + "", count + ""),
                new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStart() {
                        // This tests the field index, not page. The dialog shows on the first
                        // load, on refresh and on the first load more (index still 0, page 1), but
                        // not for page 2 and later.
                        if (index == 0) {
                            dialog.setMessage("获取数据中...");
                            dialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        result = result.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
                                .replace("&amp;", "&");
                        Log.d("result", "requestNewsList:" + result);
                        DepartEventHandler handler = new DepartEventHandler();
                        ParserXmlUtil.parserXML(handler, result);
                        ArrayList<DepartEventBean> objectList = handler.getResult();
                        if (objectList != null && objectList.size() > 0) {
                            // Page 0 replaces the list; later pages are appended.
                            if (page == 0) {
                                beanList.clear();
                            }
                            // A page that has already arrived (load more sent again before its
                            // answer came) is not added twice.
                            if (page == 0 || page > index) {
                                beanList.addAll(objectList);
                            }
                            adapter.notifyDataSetChanged();
                            // Records the page just shown. For example, with index 2 load more
                            // asks for page 3, and a success sets index to 3.
                            index = page;
                        } else {
                            // index is left as it was, so the next load more asks for the same
                            // page again.
                            Toast.makeText(DepartEventActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(DepartEventActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.text_title);
        title.setText("事件列表");
        back = (LinearLayout) findViewById(R.id.layout_title_left);
        back.setOnClickListener(this);
        listview = (XListView) findViewById(R.id.list_depart_event);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        beanList = new ArrayList<DepartEventBean>();
        adapter = new DepartEventAdapter(this, beanList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        mHandler = new Handler();

        type = getIntent().getStringExtra(EXR_DEPART_SERVICE_ID);
    }

    public void onClick(View v) {
        try {
            switch (v.getId()) {
            case R.id.layout_title_left:
                this.onBackPressed();
                break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        // index is reset before the call so that onStart shows the dialog and onSuccess treats the
        // answer as a fresh first page.
        index = 0;
        getData(type, index);
        // onLoad fires after a fixed 2000 ms whether or not the answer has come.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one shown; index only moves when that page comes back
        // with rows.
        getData(type, index + 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime("刚刚");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so shift back by one
        DepartEventBean bean = beanList.get(position - 1);
        Intent intent = new Intent(this, DepartDetailActivity.class);
        // PROJECTCODE becomes the id that DepartDetailActivity puts into its request.
        intent.putExtra(DepartDetailActivity.EXR_DEPART_DETAIL_ID, bean.PROJECTCODE);
        startActivity(intent);
    }

}
