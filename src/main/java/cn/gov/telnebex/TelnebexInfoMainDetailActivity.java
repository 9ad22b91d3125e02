/*
 * Shows one detail page fetched by module type. initView binds the views, hides the image,
 * favourite and share views, and sets up the WebView. initData then reads the title and type
 * extras and calls getData. getData's callback parses the response with NewsDetailHandler and
 * passes the bean to setData, which fills the title, time, HTML body and image. The title is shown
 * twice in turn: first from the extra, then from the parsed bean.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.ArticleDetailBean;
import cn.gov.telnebex.parser.NewsDetailHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class TelnebexInfoMainDetailActivity extends Activity implements
        View.OnClickListener {

    public static final String EXT_HK_INFO_MAIN_TITLE = "ext_hk_info_main_title";
    public static final String EXT_HK_INFO_MAIN_TYPE = "ext_hk_info_main_type";
    /**
     * This starting value is always replaced in initData, and it becomes null when the type extra
     * is absent, because getStringExtra returns null for a missing key.
     */
    private String moduleType = "xzqh";

    private LinearLayout back;
    private LinearLayout favou;
    private LinearLayout share;

    private ImageView image;
    private ImageView image_favou;
    private TextView title;

    private TextView time;

    private WebView des;

    /**
     * Holds the last parsed detail, assigned in onSuccess before setData runs.
     */
    private ArticleDetailBean bean = null;

    private boolean haveFavou = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telnebex_main_detail);
        try {
            // initView must run first, because initData and the response callback write to the
            // views it looks up.
            initView();
            initData();
        } catch (Exception e) {
            LogUtil.Print("TelnebexInfoMainDetailActivity onCreate exception!");
            e.printStackTrace();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        title.setText(intent.getStringExtra(EXT_HK_INFO_MAIN_TITLE));
        moduleType = intent.getStringExtra(EXT_HK_INFO_MAIN_TYPE);
        getData();
    }


    private void getData() {
        final ProgressDialog dialog = new ProgressDialog(this);
        HttpUtils http = new HttpUtils();
        // A response for the same module URL is reused from cache for 10 000 ms.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        String url = WebServiceUtil.requestHKInfo(moduleType);
        http.send(HttpRequest.HttpMethod.GET, 
        		url,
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
                    public void onFailure(HttpException error, String msg) {
                    	dialog.dismiss();
                    	Toast.makeText(TelnebexInfoMainDetailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The entities are unescaped before parsing, with "&amp;" last so a doubly
                        // escaped "&amp;lt;" ends as "&lt;".
                        String response = responseInfo.result.replace("&lt;",
                                "<").replace("&gt;", ">").replace("&nbsp;", " ")
                                .replace("&amp;", "&");
                        NewsDetailHandler handler = new NewsDetailHandler();
                        ParserXmlUtil.parserXML(handler, response);
                        // The result is read through the NewsDetailHandler class, not through the
                        // handler instance created above.
                        bean = NewsDetailHandler.getResult();
                        setData(bean);
                        // setData runs before the dialog is dismissed, so an exception in setData
                        // leaves the dialog showing.
                        dialog.dismiss();
                    }
                });
    }

    private void setData(ArticleDetailBean bean) {
        title.setText(bean.getTitle());
        time.setText(bean.getTime());
        // The document URL is the base, so relative links and image paths in the HTML body resolve
        // against it; null means no history URL.
        des.loadDataWithBaseURL(bean.getDocPubURL(), bean.getDes(), "text/html", "utf-8", null);
        BitmapUtils bit = new BitmapUtils(this);
		BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setLoadFailedDrawable(getResources()
				.getDrawable(R.drawable.fault));
		bigPicDisplayConfig.setLoadingDrawable(getResources().getDrawable(
				R.drawable.loading));
		// BitmapUtils loads the image in the background, showing the loading drawable until it
		// arrives and the fault drawable if loading fails.
		bit.display(image, bean.getImage(), bigPicDisplayConfig);
    }


    private void initView() {
        title = (TextView) findViewById(R.id.text_article_detail_title);
        time = (TextView) findViewById(R.id.text_article_detail_time);
        des = (WebView) findViewById(R.id.web_article_detail_des);
        image = (ImageView) findViewById(R.id.image_article_detail);
        image_favou = (ImageView) findViewById(R.id.image_favou);
        // The image starts hidden, and setData loads into it without changing its visibility.
        image.setVisibility(View.GONE);
        back = (LinearLayout) findViewById(R.id.layout_article_detail_back);
        favou = (LinearLayout) findViewById(R.id.layout_article_detail_favou);
        share = (LinearLayout) findViewById(R.id.layout_article_detail_share);
        back.setOnClickListener(this);
        favou.setOnClickListener(this);
        share.setOnClickListener(this);
        image.setOnClickListener(this);
        
        // The favourite and share views are hidden after their listeners are set, so they cannot
        // be tapped.
        favou.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        WebSettings webSettings = des.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN lays the HTML out to fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void onClick(View v) {
        // Only back and favourite are matched; the registered image view and share view fall
        // through to default.
        switch (v.getId()) {
            case R.id.layout_article_detail_back:
                onBackPressed();
                break;
            case R.id.layout_article_detail_favou:
                onFavou();
                break;
            default:
                break;
        }
    }


    private void onFavou() {
    }

}
