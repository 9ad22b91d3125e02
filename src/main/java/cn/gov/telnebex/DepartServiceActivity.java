/*
 * Lists department services for one of six districts, chosen from a right-hand sliding menu, in
 * pages of 20. initView sets up the title bar, fills the SlidingMenu with three inflated views and
 * places a menu fragment and a content fragment in one transaction. getData then fetches a page
 * over HTTP GET, parses the XML and hands the rows to the content fragment. The public methods
 * reflesh, clean, request, onClickItem and showMenu switch district, reload, fetch the next page,
 * open an event list or show the menu. index holds the last page loaded, as in the event list.
 */
package cn.gov.telnebex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.DepartServiceBean;
import cn.gov.telnebex.fragment.DepartServiceContentFragment;
import cn.gov.telnebex.fragment.DepartServiceMenuFragment;
import cn.gov.telnebex.parser.DepartServiceHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.SlidingMenu;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class DepartServiceActivity extends FragmentActivity implements View.OnClickListener {
    private TextView title;
    private LinearLayout back;
    private LinearLayout layout_title_right;
    private TextView btn_title_right;
    private SlidingMenu pageMenu;
    private FragmentTransaction t;
    private DepartServiceContentFragment contentFragment;
    private DepartServiceMenuFragment rightFragment;
    private String type = "hks";
    private int index = 0;
    private int count = 20;
    /**
     * Parallel arrays indexed by menu position: menuIndex 2 gives the type "mlq" and the title
     * suffix "(美兰区)". Both arrays must keep the same length and order.
     */
    private String[] menuID = { "hks", "lhq", "mlq", "xyq", "qsq", "kfq" };
    private String[] menuType = { "(海口市)", "(龙华区)", "(美兰区)", "(秀英区)", "(琼山区)", "(开发区)" };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart);

        try {
            initView();
            // Runs after initView because the callback writes into contentFragment, which initView
            // creates.
            getData(type, index);

        } catch (Exception e) {

        }
    }

    private void getData(String type, final int page) {
        final ProgressDialog dialog = new ProgressDialog(DepartServiceActivity.this);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, WebServiceUtil.getDWLB(type, page + "", count + ""), new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onStart() {
                // The dialog shows while index is 0. So the first load more (page 1) still shows
                // it, and later pages do not.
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
                DepartServiceHandler handler = new DepartServiceHandler();
                ParserXmlUtil.parserXML(handler, result);
                ArrayList<DepartServiceBean> objectList = handler.getResult();
                if (objectList != null && objectList.size() > 0) {
                    if (page == 0) {
                        // The flag is true only for page 0 and false for every later page.
                        contentFragment.setNewsList(objectList, true);
                    } else {
                        contentFragment.setNewsList(objectList, false);
                    }
                    // index moves only when rows arrive, so after an empty page the next request
                    // asks for the same page.
                    index = page;
                } else {
                    Toast.makeText(DepartServiceActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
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
                Toast.makeText(DepartServiceActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.text_title);
        title.setText("部门服务(海口市)");
        btn_title_right = (TextView) findViewById(R.id.btn_title_right);
        btn_title_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_menu));
        btn_title_right.setOnClickListener(this);
        layout_title_right = (LinearLayout) findViewById(R.id.layout_title_right);
        layout_title_right.setVisibility(View.VISIBLE);
        back = (LinearLayout) findViewById(R.id.layout_title_left);
        back.setOnClickListener(this);
        pageMenu = (SlidingMenu) findViewById(R.id.slid_depart_page);
        pageMenu.setLeftView(getLayoutInflater().inflate(R.layout.view_pagemenu_left, null));
        pageMenu.setRightView(getLayoutInflater().inflate(R.layout.view_pagemenu_right, null));
        pageMenu.setCenterView(getLayoutInflater().inflate(R.layout.view_pagemenu_content, null));
        pageMenu.setCanSliding(false, false);

        // Both fragments go in through one transaction; commit schedules the transaction rather
        // than running it at once.
        t = getSupportFragmentManager().beginTransaction();
        rightFragment = new DepartServiceMenuFragment();
        t.replace(R.id.frame_pagemenu_right, rightFragment);
        contentFragment = new DepartServiceContentFragment();
        t.replace(R.id.frame_pagemenu_conten, contentFragment);
        t.commit();
    }

    /**
     * Switches the district by menu position and reloads from page 0. A position outside 0..5
     * throws on the array read before type or the title changes, and the exception is printed and
     * ignored.
     */
    public void reflesh(int menuIndex) {
        try {
            type = menuID[menuIndex];
            title.setText("部门服务" + menuType[menuIndex]);
            clean();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts over at page 0 for the current type, which makes the callback pass true to the
     * fragment.
     */
    public void clean() {
        index = 0;
        getData(type, index);
    }

    /**
     * Asks for the page after the last one loaded; index is only updated when rows come back.
     */
    public void request() {
        getData(type, index + 1);
    }

    /**
     * id becomes the service type that DepartEventActivity requests in place of its "hks" default.
     * If the right menu is showing, showMenu is called before the new screen starts.
     */
    public void onClickItem(String id, String count) {
        if (pageMenu.isShowRight()) {
            showMenu();
        }
        Intent intent = new Intent(this, DepartEventActivity.class);
        intent.putExtra(DepartEventActivity.EXR_DEPART_SERVICE_ID, id);
        startActivity(intent);
    }

    /**
     * Handles the back area and the right title button, which opens the menu.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
            case R.id.layout_title_left:
                this.onBackPressed();
                break;
            case R.id.btn_title_right:
                this.showMenu();
                break;
            }
        } catch (Exception e) {

        }
    }

    public void showMenu() {
        pageMenu.showRightView();
    }
}
