/*
 * Shows one article. initData first paints the title and time sent by the opener, then checks
 * whether the article id is already saved, and getData fetches the article over HTTP. The reply is
 * unescaped and parsed, and setData swaps in the article's title and time and loads its body into
 * the WebView. The favourite button toggles a database row holding newsBean and flips haveFavou,
 * which also picks the star icon in showFavou. initView must run before initData, since initData
 * writes to the views it finds.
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
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.parser.NewsDetailHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 文章详情<br>
 * Loads the article named by etr_article_id. The favourite button saves or removes the list item
 * (etr_article_bean) that SettingFavouActivity lists; with none sent, one is made from the loaded
 * article.
 */
public class ArticleDetailActivity extends Activity implements View.OnClickListener {

	private LinearLayout back;
	private LinearLayout favou;

	private ImageView image_favou;
	private TextView title;
	private TextView time;
	private WebView des;

	/**
	 * Key of both the detail request and the favourites lookup.
	 */
	private String articleId;
	/**
	 * The item saved as a favourite: null until the opener sends one or setData builds one from
	 * the loaded article.
	 */
	private MainTopNewsBean newsBean = null;

	/**
	 * Set from the database in initData, then flipped after each save or delete that succeeds.
	 */
	private boolean haveFavou = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		try {
			initView();
			initData();
		} catch (Exception e) {
			LogUtil.Print("ArticleDetailActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initData() throws DbException {
		Intent intent = getIntent();
		// 列表已有的标题和时间先显示，文章返回后再换成文章的
		title.setText(intent.getStringExtra("etr_article_title"));
		time.setText(intent.getStringExtra("etr_article_time"));
		articleId = intent.getStringExtra("etr_article_id");
		newsBean = (MainTopNewsBean) intent.getSerializableExtra("etr_article_bean");
		// findById gives null when no row has this key, so a missing row means not yet a
		// favourite.
		haveFavou = DbUtils.create(this).findById(MainTopNewsBean.class, articleId) != null;
		showFavou();
		getData();
	}

	private void getData() {
		final ProgressDialog dialog = new ProgressDialog(this);
		HttpUtils http = new HttpUtils();
		// GET replies are kept in the client's cache for 10 * 1000 ms, ten seconds.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.GET,
				WebServiceUtil.requestNewsDetail(articleId),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// The dialog shown here is dismissed on failure and after either success
						// branch.
						dialog.setMessage("获取数据中...");
						dialog.show();
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						Toast.makeText(ArticleDetailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The body arrives escaped, and these replacements turn it back into
						// markup before parsing. &amp; is replaced last, so "&amp;lt;" becomes
						// "&lt;" and is not turned further into "<".
						String response = responseInfo.result.replace("&lt;", "<")
								.replace("&gt;", ">").replace("&nbsp;", " ")
								.replace("&amp;", "&");
						NewsDetailHandler handler = new NewsDetailHandler();
						ParserXmlUtil.parserXML(handler, response);
						// A null result gets the same message as a network failure, and the title
						// and time sent by the opener stay on screen.
						ArticleDetailBean bean = NewsDetailHandler.getResult();
						if (bean != null) {
							setData(bean);
						} else {
							Toast.makeText(ArticleDetailActivity.this, "呃，网络出现故障了，休息一下吧!", Toast.LENGTH_SHORT).show();
						}
						// Runs after either branch, so the dialog never outlives the reply.
						dialog.dismiss();
					}
				});
	}

	private void setData(ArticleDetailBean bean) {
		title.setText(bean.getTitle());
		time.setText(bean.getTime());
		// The article's own URL is the base, so relative links and images in the body resolve
		// against it.
		des.loadDataWithBaseURL(bean.getDocPubURL(), bean.getDes(), "text/html", "utf-8", null);
		// 从领导、搜索列表打开时没有列表项，收藏用文章本身
		if (newsBean == null) {
			// The built item carries only id, title and time; image, typeName and attachPic stay
			// null.
			newsBean = new MainTopNewsBean();
			newsBean.setId(articleId);
			newsBean.setTitle(bean.getTitle());
			newsBean.setTime(bean.getTime());
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_article_detail_title);
		time = (TextView) findViewById(R.id.text_article_detail_time);
		des = (WebView) findViewById(R.id.web_article_detail_des);
		image_favou = (ImageView) findViewById(R.id.image_article_detail_favou);
		back = (LinearLayout) findViewById(R.id.layout_article_detail_back);
		favou = (LinearLayout) findViewById(R.id.layout_article_detail_favou);
		back.setOnClickListener(this);
		favou.setOnClickListener(this);

		WebSettings webSettings = des.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// SINGLE_COLUMN lays the body out to the WebView's width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	@Override
	public void onClick(View v) {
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

	/**
	 * 收藏或取消收藏。With no list item sent, a tap before the article has loaded does nothing.
	 */
	private void onFavou() {
		if (newsBean == null) {
			return;
		}
		DbUtils db = DbUtils.create(this);
		try {
			if (haveFavou) {
				// Both calls go by newsBean's key, which for a built item is articleId.
				db.delete(newsBean);
			} else {
				db.saveOrUpdate(newsBean);
			}
			// Flipped only after the database call returns, so a DbException leaves both the flag
			// and the icon unchanged.
			haveFavou = !haveFavou;
			showFavou();
		} catch (DbException e) {
			LogUtil.Print("Favou Exception!");
			e.printStackTrace();
		}
	}

	private void showFavou() {
		image_favou.setImageResource(haveFavou ? R.drawable.favoued : R.drawable.favou);
	}
}
