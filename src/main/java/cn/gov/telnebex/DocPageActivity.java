/*
 * Shows a paged list of documents, with a right-hand sliding menu for choosing among them.
 * onCreate places DocMenuItenFragment in the right frame and DocListFragment in the content frame,
 * then loads the first page for menuId. getDocList sends a GET request built from menuId, index
 * and indexCount, decodes and parses the reply, and passes the rows to contentFragment. The public
 * methods change the shared state: onMuneClick switches the menu and reloads from index 0, and
 * request moves index forward one step and loads again. Each load reads menuId and index as they
 * are when it starts.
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

import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.fragment.DocListFragment;
import cn.gov.telnebex.fragment.DocMenuItenFragment;
import cn.gov.telnebex.parser.DocListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.SlidingMenu;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 公文中心
 */
public class DocPageActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key whose string value becomes the title text in onCreate.
     */
    public static final String EXT_MENU_NAME="etr_menu_name";
    private SlidingMenu pageMenu;
    private DocMenuItenFragment rightFragment;
    private DocListFragment contentFragment;

    private LinearLayout back;
    private TextView title;
    private TextView btn_title_right;
    private LinearLayout layout_title_right;

    private FragmentTransaction t;

    private String menuId="403";//公文 一级目录id
    /**
     * Page position sent with each request. clean sets it back to 0 and request adds 1, so after
     * two request calls a load sends "2" along with indexCount.
     */
    private int  index=0;
    /**
     * Page size sent with every request, as the string "20".
     */
    private int  indexCount=20;
    /**
     * Rows loaded so far for the current menu. Stays null until a load succeeds.
     */
    private ArrayList<MainTopNewsBean> docList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_page);


        title= (TextView) findViewById(R.id.text_title);
        btn_title_right= (TextView) findViewById(R.id.btn_title_right);
        btn_title_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_menu));
        btn_title_right.setOnClickListener(this);
        layout_title_right= (LinearLayout) findViewById(R.id.layout_title_right);
        layout_title_right.setVisibility(View.VISIBLE);
        back= (LinearLayout) findViewById(R.id.layout_title_left);
        back.setOnClickListener(this);

        pageMenu= (SlidingMenu) findViewById(R.id.slid_doc_page);
        pageMenu.setLeftView(getLayoutInflater().inflate(R.layout.view_pagemenu_left, null));
        pageMenu.setRightView(getLayoutInflater().inflate(R.layout.view_pagemenu_right, null));
        pageMenu.setCenterView(getLayoutInflater().inflate(R.layout.view_pagemenu_content, null));
        pageMenu.setCanSliding(false,false);

        String name=getIntent().getStringExtra(EXT_MENU_NAME);
        title.setText(name);
        layout_title_right.setVisibility(View.VISIBLE);

        // contentFragment is created here, before getDocList runs, so the success callback has an
        // object to pass rows to.
        t = getSupportFragmentManager().beginTransaction();
        rightFragment=DocMenuItenFragment.newInstance(403);
        t.replace(R.id.frame_pagemenu_right, rightFragment);
        contentFragment=new DocListFragment();
        t.replace(R.id.frame_pagemenu_conten,contentFragment);
        //通过它来提交更新内容
        t.commit();

        getDocList(menuId);

    }

    /**
     * Each call builds a new HttpUtils and a new dialog. Nothing cancels an earlier request, so
     * its callback still runs against the current index and docList.
     */
    private void getDocList(String menuId) {
        final ProgressDialog dialog=new ProgressDialog(this);
        String url= WebServiceUtil.getGWZTCList(menuId,index+"",indexCount+"");
        HttpUtils httpUtils=new HttpUtils();
        // A repeated GET for the same URL may be answered from xUtils' cache for up to 10,000 ms,
        // which is 10 seconds.
        httpUtils.configCurrentHttpCacheExpiry(10*1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        // Only a first-page load (index 0) blocks with a dialog, as on startup or
                        // a menu switch. Later pages load without one.
                        if(index==0)
                        {
                            dialog.setMessage("获取数据中...");
                            dialog.show();
                        }

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String  result=responseInfo.result;
                        // The body arrives with its markup entity-escaped. &amp; is replaced last
                        // so it is decoded only once: "&amp;lt;" becomes "&lt;", not "<".
                        result=result.replace("&lt;","<");
                        result=result.replace("&gt;", ">");
                        result=result.replace("&nbsp;"," ");
                        result=result.replace("&amp;","&");

                        Log.d("result","requestGWZTCList:"+ result);

                        // The decoded text is parsed with DocListHandler, and its rows are then
                        // read back through getResult.
                        DocListHandler handler=new DocListHandler();
                        ParserXmlUtil.parserXML(handler,result);
                        ArrayList<MainTopNewsBean> list=handler.getResult();
                        if(list!=null&&list.size()>0)
                        {
                            // The first page that arrives sets docList; later ones are appended. The
                            // false flag passes only the new page's rows.
                            if(index==0||docList==null)
                            {
                                docList=list;
                                contentFragment.setNewsList(list, true);
                            }else
                            {
                                docList.addAll(list);
                                contentFragment.setNewsList(list, false);
                            }

                        }else
                        {
                            // A null or empty parse result shows the same toast as a network
                            // failure. This includes a later page that returns no rows.
                            Toast.makeText(DocPageActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
                        }
                        // The isShowing check is needed because the dialog is shown only when
                        // index is 0.
                        if(dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Failure changes neither index nor docList. The toast is the only sign
                        // shown to the user.
                        if(dialog.isShowing())
                            dialog.dismiss();
                        System.out.println("requestGWZTCList:" + msg);
                        Toast.makeText(DocPageActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    public void showMenu()
    {
        pageMenu.showRightView();
    }

    /**
     * Sets the title to the chosen menu's name and stores its id, then reloads from the first page
     * through clean.
     */
    public void onMuneClick(String menu,String menuId)
    {
        title.setText(menu);
        this.menuId=menuId;
        clean();

    }

    public void clean() {
        index=0;
        getDocList(menuId);
    }

    /**
     * index is raised before the request is sent, so the new page is appended in onSuccess.
     */
    public void request() {
        index++;
        getDocList(menuId);
    }

    /**
     * While the right menu is showing, a tap goes to showMenu and the detail screen is not opened.
     * Otherwise the article's id and the whole bean are passed to ArticleDetailActivity.
     */
    public void onClickArticle(MainTopNewsBean bean) {
        if(pageMenu.isShowRight())
        {
            showMenu();
        }else
        {
            Intent intent=new Intent(this,ArticleDetailActivity.class);
            intent.putExtra("etr_article_id",bean.getId());
            intent.putExtra("etr_article_bean",bean);
            startActivity(intent);
        }
    }

    /**
     * Hides the right title area, which removes the only button that opens the menu.
     */
    public void onMenuErr() {
        layout_title_right.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right:showMenu();break;
        }
    }
}
