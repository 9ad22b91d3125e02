/*
 * Shows the details of one project whose id arrives in the launching Intent. onCreate calls
 * initView, which binds six text views and reads the id, and then getData. getData sends one GET,
 * turns a few HTML entities back into characters, parses the XML into a single DepartDetailBean
 * and hands it to setData to fill the views. A null bean and a failed request both end with the
 * same network toast.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.DepartDetailBean;
import cn.gov.telnebex.parser.DepartDetailHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class DepartDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Key for the project id; DepartEventActivity puts a row's PROJECTCODE under it.
     */
    public static final String EXR_DEPART_DETAIL_ID = "exr_depart_detail_id";
    private TextView title;
    private LinearLayout back;
    private TextView text_depart_detail_title, text_depart_detail_doc, text_depart_detail_pro, text_depart_detail_rule, text_depart_detail_cost,
            text_depart_detail_num;
    private String id = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_detail);

        // initView has to come first because it reads id, which getData puts into the request URL.
        try {
            initView();
            getData();

        } catch (Exception e) {

        }
    }

    private void getData() {
        final ProgressDialog dialog = new ProgressDialog(DepartDetailActivity.this);
        HttpUtils http = new HttpUtils();
        // Sets a 10000 ms cache expiry on this instance, so reopening the same project within that
        // time may reuse the cached response.
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, WebServiceUtil.getProjectDetail(id), new RequestCallBack<String>() {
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
                // &amp; is replaced last, so "&amp;lt;" ends as the literal "&lt;" rather than
                // "<".
                result = result.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
                        .replace("&amp;", "&");
                Log.d("result", "requestNewsList:" + result);
                DepartDetailHandler handler = new DepartDetailHandler();
                ParserXmlUtil.parserXML(handler, result);
                DepartDetailBean bean = handler.getResult();
                // A null bean means the XML gave no project, and the user sees the same message as
                // for a network failure.
                if (bean != null) {
                    setData(bean);
                } else {
                    Toast.makeText(DepartDetailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT)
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
                Toast.makeText(DepartDetailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies six bean fields one to one into the views bound in initView, so it must only run
     * after initView; for example, PROJECTCODE goes to the number view.
     */
    private void setData(DepartDetailBean bean) {
        text_depart_detail_title.setText(bean.APPROVENAME);
        text_depart_detail_doc.setText(bean.STUFFNAME);
        text_depart_detail_pro.setText(bean.PRJ_PROGRAM);
        text_depart_detail_rule.setText(bean.PRJ_BY);
        text_depart_detail_cost.setText(bean.PRJ_CHARGE);
        text_depart_detail_num.setText(bean.PROJECTCODE);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.text_title);
        title.setText("事件详情");
        back = (LinearLayout) findViewById(R.id.layout_title_left);
        back.setOnClickListener(this);
        text_depart_detail_title = (TextView) findViewById(R.id.text_depart_detail_title);
        text_depart_detail_doc = (TextView) findViewById(R.id.text_depart_detail_doc);
        text_depart_detail_pro = (TextView) findViewById(R.id.text_depart_detail_pro);
        text_depart_detail_rule = (TextView) findViewById(R.id.text_depart_detail_rule);
        text_depart_detail_cost = (TextView) findViewById(R.id.text_depart_detail_cost);
        text_depart_detail_num = (TextView) findViewById(R.id.text_depart_detail_num);
        // getStringExtra gives null when the key is missing, and that null is what getData then
        // passes to getProjectDetail.
        id = getIntent().getStringExtra(EXR_DEPART_DETAIL_ID);
    }

    /**
     * Only the title bar's back area is handled, and it acts like the system back key.
     */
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

}
