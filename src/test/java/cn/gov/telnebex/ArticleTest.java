/*
 * Drives the article screens under Robolectric by chaining them. A click or ProjectUtil.gotoMode
 * records a started intent. follow takes that intent from the shadow, checks its target and starts
 * it, and items waits until a list's own adapter holds the expected count. Positions passed to tap
 * count header rows while getItem indexes do not, so an XListView's item n is tapped at n + 1. The
 * last tests read the server's documents through the parsers directly, checking the data the
 * screens rest on.
 */
package cn.gov.telnebex;

import static cn.gov.telnebex.TestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

import cn.gov.telnebex.bean.ArticleDetailBean;
import cn.gov.telnebex.bean.LeaderInfoBean;
import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.bean.SubChannelBean;
import cn.gov.telnebex.parser.NewsDetailHandler;
import cn.gov.telnebex.parser.NewsListHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.util.ConstanData;
import cn.gov.telnebex.util.ProjectUtil;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.XListView;

/**
 * Articles, favourites, documents, city info and leaders, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	/**
	 * A plain activity built with setup(). It is the origin for gotoMode and startActivity, and
	 * its shadow records what it starts.
	 */
	private Activity home;

	@Before
	public void setUp() throws Exception {
		TestUtil.startServer();
		home = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The screen the activity started last, checked to be of that type, and started. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each click must be
		// followed once, in order, before the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** The mode as the home grid opens it. */
	private <T extends Activity> T mode(int mode, Class<T> type) {
		ProjectUtil.gotoMode(home, mode);
		return follow(home, type);
	}

	/** The list's adapter once it holds n items, headers and footers not counted. */
	private static ListAdapter items(Activity activity, int id, int n) throws Exception {
		AbsListView list = (AbsListView) activity.findViewById(id);
		// The count comes from the inner adapter. An XListView's HeaderViewListAdapter also counts
		// its header and footer, so 20 articles show as 22 there.
		TestUtil.waitFor(() -> unwrap(list.getAdapter()) != null && unwrap(list.getAdapter()).getCount() == n);
		return unwrap(list.getAdapter());
	}

	private static ListAdapter unwrap(ListAdapter adapter) {
		// Lists without header or footer rows keep their own adapter, which is returned as it is.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static void tap(Activity activity, int id, int position) {
		AbsListView list = (AbsListView) activity.findViewById(id);
		// The position is in the list's own numbering, headers included; performItemClick calls
		// the click listener without any touch.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	private static void loadMore(Activity activity, int id) {
		// This clicks the footer row's content, which goes through XListView.startLoadMore, so it
		// does nothing unless the screen turned load-more on.
		activity.findViewById(id).findViewById(R.id.xlistview_footer_content).performClick();
	}

	/** What the list's header does when pulled down and let go. */
	private static void pull(FragmentActivity activity) {
		((XListView.IXListViewListener) activity.getSupportFragmentManager().findFragmentById(R.id.frame_pagemenu_conten)).onRefresh();
	}

	/** Follows the tap into the article and waits until it shows its text; checks its title. */
	private static ArticleDetailActivity article(Activity from, String title) throws Exception {
		ArticleDetailActivity detail = follow(from, ArticleDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.web_article_detail_des);
		TestUtil.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		// The detail text arrives as HTML data loaded with a base URL; a body starting with a
		// paragraph tag shows the parsed description reached the view.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>"));
		assertEquals(title, text(detail, R.id.text_article_detail_title));
		return detail;
	}

	private static int favouIcon(ArticleDetailActivity detail) {
		// Reads which drawable resource the icon was made from, to tell favou from favoued.
		return shadowOf(((ImageView) detail.findViewById(R.id.image_article_detail_favou)).getDrawable())
				.getCreatedFromResId();
	}

	private static String titleAt(ListAdapter adapter, int position) {
		return ((MainTopNewsBean) adapter.getItem(position)).getTitle();
	}

	/** A list's article opens; favourited it is listed and opens from there; unfavourited it is gone. */
	@Test
	public void articleOpensAndFavouriteIsListed() throws Exception {
		// Channel 1220 gives 20 articles on its first page and one on the next, as
		// handlersReadServerDocuments also checks.
		Intent intent = new Intent().putExtra(ArticleListActivity.EXR_ARTICLE_CHAN, "1220");
		ArticleListActivity list = start(ArticleListActivity.class, intent);
		ListAdapter rows = items(list, R.id.list_article, 20);
		String first = titleAt(rows, 0);
		loadMore(list, R.id.list_article);
		items(list, R.id.list_article, 21);
		// The adapter object is the same and so is its first title, so load more appends the next
		// page rather than replacing the list.
		assertEquals(first, titleAt(rows, 0));
		String title = titleAt(rows, 20);
		// List position 21 is item 20, because the XListView's header is row 0.
		tap(list, R.id.list_article, 21);
		ArticleDetailActivity detail = article(list, title);
		assertEquals(R.drawable.favou, favouIcon(detail));
		detail.findViewById(R.id.layout_article_detail_favou).performClick();
		assertEquals(R.drawable.favoued, favouIcon(detail));

		ActivityController<SettingFavouActivity> favourites = Robolectric.buildActivity(SettingFavouActivity.class).setup();
		assertEquals(title, titleAt(items(favourites.get(), R.id.list_set_favou, 1), 0));
		tap(favourites.get(), R.id.list_set_favou, 0);
		detail = article(favourites.get(), title);
		assertEquals(R.drawable.favoued, favouIcon(detail));
		detail.findViewById(R.id.layout_article_detail_favou).performClick();
		assertEquals(R.drawable.favou, favouIcon(detail));
		detail.findViewById(R.id.layout_article_detail_back).performClick();
		assertTrue(detail.isFinishing());
		// Pausing and resuming makes the favourites screen list again, and the unfavourited
		// article is gone from it.
		favourites.pause().resume();
		items(favourites.get(), R.id.list_set_favou, 0);
	}

	/** News by category: every menu mode lists its first sub-category; the menu switches it; a channel mode pages. */
	@Test
	public void newsByCategory() throws Exception {
		ArticlePageActivity news = null;
		// Each mode is an index into ConstanData.modeNames. Mode 1 lists 4 articles and the others
		// list 2, and news keeps the last screen opened, mode 1's.
		for (int m : new int[] { 17, 22, 23, 24, 25, 1 }) {
			news = mode(m, ArticlePageActivity.class);
			assertEquals(ConstanData.modeNames[m], text(news, R.id.text_title));
			items(news, R.id.list_article, m == 1 ? 4 : 2);
		}
		news.findViewById(R.id.btn_title_right).performClick();
		// The menu has one row per ConstanData.newsMenu entry, and row 2's map holds its label
		// under str_menu_key.
		ListAdapter menu = items(news, R.id.list_article_menu, ConstanData.newsMenu.length);
		assertEquals("部门动态", ((Map<?, ?>) menu.getItem(2)).get("str_menu_key"));
		tap(news, R.id.list_article_menu, 2);
		assertEquals("部门动态", text(news, R.id.text_title));
		ListAdapter rows = items(news, R.id.list_article, 2);
		assertEquals("市交通运输局部署春运准备工作", titleAt(rows, 0));

		ArticlePageActivity channel = mode(2, ArticlePageActivity.class);
		// Channel mode 2 has no category menu, so the right side of the title bar is hidden.
		assertEquals(View.INVISIBLE, channel.findViewById(R.id.layout_title_right).getVisibility());
		rows = items(channel, R.id.list_article, 20);
		loadMore(channel, R.id.list_article);
		items(channel, R.id.list_article, 21);
		pull(channel);
		// A refresh reloads only the first page, so the 21 rows drop back to 20.
		items(channel, R.id.list_article, 20);
		// Position 2 opens item 1; rows still reads the same adapter after the refresh.
		tap(channel, R.id.list_article, 2);
		article(channel, titleAt(rows, 1));

		// The first page failed (the server was down); load more then lists the next page.
		TestUtil.stopServer();
		ArticlePageActivity failed = mode(2, ArticlePageActivity.class);
		answered();
		TestUtil.startServer();
		loadMore(failed, R.id.list_article);
		// One item is the second page's size (21 minus 20), so after the failed first page, load
		// more moves on to the next page instead of fetching the first again.
		items(failed, R.id.list_article, 1);
	}

	/** Documents: the documents' menu lists the server's classes; a pick lists its documents; a tap opens one. */
	@Test
	public void documents() throws Exception {
		DocPageActivity docs = mode(46, DocPageActivity.class);
		// Mode 46 opens with 4 documents before any class is picked.
		items(docs, R.id.list_article, 4);
		docs.findViewById(R.id.btn_title_right).performClick();
		items(docs, R.id.list_article_menu, 2);
		tap(docs, R.id.list_article_menu, 1);
		assertEquals("市政府办公厅文件", text(docs, R.id.text_title));
		ListAdapter rows = items(docs, R.id.list_article, 2);
		// The menu is closed first; then list position 1, past the header, opens item 0.
		docs.findViewById(R.id.image_close_menu).performClick();
		tap(docs, R.id.list_article, 1);
		article(docs, titleAt(rows, 0));
	}

	/** City info tree: the tree goes down and back up with the title bar's back; a leaf lists its channel and opens the row tapped. */
	@Test
	public void cityInfoTree() throws Exception {
		TelnebexInfo2Activity tree = mode(3, TelnebexInfo2Activity.class);
		String root = tree.getString(R.string.hk_info_title);
		// The root shows as many rows as ConstanData gives as children of the root title, 3 here.
		assertEquals(ConstanData.getTelnebexInfoItems(root).size(), items(tree, R.id.list_telnebex_title, 3).getCount());
		tap(tree, R.id.list_telnebex_title, 1);
		assertEquals("历史文化", text(tree, R.id.text_title));
		assertEquals("椰城传说", items(tree, R.id.list_telnebex_title, 3).getItem(1));
		// The back button in the title bar climbs one level, and the activity keeps running while
		// there is a parent to return to.
		tree.findViewById(R.id.layout_title_left).performClick();
		assertEquals(root, text(tree, R.id.text_title));
		assertFalse(tree.isFinishing());
		// Row 2 and then its row 1 reach a leaf. The leaf's tap sets the title and starts the list
		// screen that is followed below.
		tap(tree, R.id.list_telnebex_title, 2);
		tap(tree, R.id.list_telnebex_title, 1);
		assertEquals("今日海口", text(tree, R.id.text_title));
		TelnebexInfoListActivity list = follow(tree, TelnebexInfoListActivity.class);
		ListAdapter rows = items(list, R.id.list_hk_list, 2);
		// list_hk_list has a header row, so position 2 is item 1, whose string is the article's
		// title.
		tap(list, R.id.list_hk_list, 2);
		article(list, (String) rows.getItem(1));
		tree.findViewById(R.id.layout_title_left).performClick();
		// Two backs are enough to finish: one climbs from the branch that row 2 opened to the
		// root, and the next leaves the root. The leaf tap therefore added no level.
		tree.findViewById(R.id.layout_title_left).performClick();
		assertTrue(tree.isFinishing());
	}

	/** A section row of the hub's screens opens its article list, which opens the first article. */
	private static void section(Activity menu, int row) throws Exception {
		menu.findViewById(row).performClick();
		// Every section row opens the same list type; its rows have no header, so position 0 is
		// item 0.
		Activity list = follow(menu, TelnebexInfoDesListActivity.class);
		ListAdapter rows = items(list, R.id.list_hk_des, 2);
		tap(list, R.id.list_hk_des, 0);
		article(list, titleAt(rows, 0));
	}

	/** City info hub: the hub opens its five sections; each kind of row shows its page, list or pictures and opens an article. */
	@Test
	public void cityInfoHub() throws Exception {
		TelnebexInfoActivity hub = start(TelnebexInfoActivity.class, new Intent());
		int[] tiles = { R.id.image_hk_main, R.id.image_hk_pre, R.id.image_hk_pic, R.id.image_hk_today, R.id.image_hk_next };
		Activity[] sections = new Activity[5];
		Class<?>[] types = { TelnebexInfoMainActivity.class, TelnebexInfoPreActivity.class, TelnebexInfoPicActivity.class,
				TelnebexInfoTodayActivity.class, TelnebexInfoNextActivity.class };
		// Each click is followed before the next, so every started intent is checked against its
		// own section type.
		for (int i = 0; i < 5; i++) {
			hub.findViewById(tiles[i]).performClick();
			sections[i] = follow(hub, types[i].asSubclass(Activity.class));
		}
		sections[0].findViewById(R.id.row_hk_main_natural).performClick();
		TelnebexInfoMainDetailActivity page = follow(sections[0], TelnebexInfoMainDetailActivity.class);
		WebView web = (WebView) page.findViewById(R.id.web_article_detail_des);
		TestUtil.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		// This page loads its HTML itself rather than through article(), so only its content and
		// title are checked.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("热带"));
		assertEquals("自然地理", text(page, R.id.text_article_detail_title));

		section(sections[1], R.id.row_hk_pre_yccs);
		sections[1].findViewById(R.id.row_hk_pre_msfq).performClick();
		Activity msfq = follow(sections[1], TelnebexInfoPreMSFQActivity.class);
		// The row_hk_pre_msfq row opens another menu screen, and its row_hk_pre_msfq_qjwh row
		// leads to a section list like the others.
		section(msfq, R.id.row_hk_pre_msfq_qjwh);
		section(sections[3], R.id.row_hk_now_kjww);
		section(sections[4], R.id.row_hk_next_wlzx);

		sections[2].findViewById(R.id.row_hk_pic_sszw).performClick();
		TelnebexInfoPicListActivity pictures = follow(sections[2], TelnebexInfoPicListActivity.class);
		ListAdapter grid = items(pictures, R.id.grid_hk_pic, 2);
		// The row is built straight from the grid's adapter with no parent, so the test can watch
		// its picture load.
		ImageView picture = (ImageView) grid.getView(0, null, null).findViewById(R.id.image_hk_pic);
		TestUtil.waitFor(() -> picture.getDrawable().getIntrinsicWidth() == 64);
		tap(pictures, R.id.grid_hk_pic, 0);
		article(pictures, titleAt(grid, 0));
	}

	/** Sub-channels: a channel lists its sub-channels; a branch opens the next level, a leaf its articles. */
	@Test
	public void subChannels() throws Exception {
		// Channel 1000 is the top of a sub-channel tree: its row 1 is a branch that opens another
		// list, and that list's row 1 is a leaf.
		Intent intent = new Intent().putExtra(SubChannelListActivity.EXT_CHANNEL_NAME, "便民资讯")
				.putExtra(SubChannelListActivity.EXT_CHANNEL_ID, "1000");
		SubChannelListActivity top = start(SubChannelListActivity.class, intent);
		items(top, R.id.list_jyzx, 2);
		tap(top, R.id.list_jyzx, 1);
		SubChannelListActivity branch = follow(top, SubChannelListActivity.class);
		assertEquals("婚育收养资讯", text(branch, R.id.text_title));
		ListAdapter rows = items(branch, R.id.list_jyzx, 2);
		assertEquals("结婚", ((SubChannelBean) rows.getItem(1)).getName());
		tap(branch, R.id.list_jyzx, 1);
		// A leaf opens the article page, titled with the sub-channel's name.
		ArticlePageActivity leaf = follow(branch, ArticlePageActivity.class);
		assertEquals("结婚", text(leaf, R.id.text_title));
		items(leaf, R.id.list_article, 2);
	}

	/** Leaders: each of the four groups lists its leaders with position and photo; a tap opens the leader's article. */
	@Test
	public void leaders() throws Exception {
		LeaderInfoActivity groups = mode(15, LeaderInfoActivity.class);
		for (int tile : new int[] { R.id.image_leader_0, R.id.image_leader_1, R.id.image_leader_2, R.id.image_leader_3 }) {
			groups.findViewById(tile).performClick();
			LeaderListActivity list = follow(groups, LeaderListActivity.class);
			ListAdapter rows = items(list, R.id.list_leader, 2);
			// Row 1 is built without a recycled view, to check its position text and wait for its
			// photo.
			View row = rows.getView(1, null, null);
			LeaderInfoBean leader = (LeaderInfoBean) rows.getItem(1);
			assertEquals(leader.getPos(), ((TextView) row.findViewById(R.id.text_leader_pos)).getText().toString());
			ImageView photo = (ImageView) row.findViewById(R.id.image_leader_photo);
			TestUtil.waitFor(() -> photo.getDrawable().getIntrinsicHeight() == 40);
			// The row reused for a leader without a photo shows the default one.
			((LeaderInfoBean) rows.getItem(0)).setPhoto("");
			// Passing row as convertView makes the adapter reuse the view that already shows a
			// loaded photo.
			ImageView reused = (ImageView) rows.getView(0, row, null).findViewById(R.id.image_leader_photo);
			assertEquals(R.drawable.default_person, shadowOf(reused.getDrawable()).getCreatedFromResId());
			tap(list, R.id.list_leader, 1);
			article(list, leader.getName());
		}
	}

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter makes the whole stream one token. &amp; is decoded last, so
			// &amp;lt; becomes &lt; and not <. An empty answer makes next() throw
			// NoSuchElementException.
			return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().replace("&lt;", "<")
					.replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
		}
	}

	/** The list and detail handlers read the server's documents as the screens unescape them. */
	@Test
	public void handlersReadServerDocuments() throws Exception {
		NewsListHandler list = new NewsListHandler();
		// Page argument 1 is the second page of channel 1220, which holds the single 21st article.
		ParserXmlUtil.parserXML(list, fetch(WebServiceUtil.getRequestUrl("1220", "1", "20")));
		ArrayList<MainTopNewsBean> page = list.getResult();
		assertEquals(1, page.size());
		assertEquals("1918", page.get(0).getId());
		assertEquals("2014-11-11 08:00:00", page.get(0).getTime());

		ParserXmlUtil.parserXML(new NewsDetailHandler(), fetch(WebServiceUtil.requestNewsDetail("1011")));
		// getResult is read from NewsDetailHandler itself, not from the instance passed to
		// parserXML, so it gives what the last parse stored.
		ArticleDetailBean article = NewsDetailHandler.getResult();
		assertEquals("关于2015年元旦放假安排的通知", article.getTitle());
		assertEquals("2014-12-08", article.getTime());
		assertEquals("<p>2015年1月1日至3日放假调休，共3天。</p>", article.getDes());
		// The publish URL points back at the server on 127.0.0.1.
		assertTrue(article.getDocPubURL().startsWith("http://127.0.0.1:"));
	}

	/** Every leaf of the city info tree has a channel the server lists; a branch has none. */
	@Test
	public void cityInfoTreeLeavesHaveChannels() throws Exception {
		ArrayList<String> open = new ArrayList<String>();
		open.add(RuntimeEnvironment.getApplication().getString(R.string.hk_info_title));
		int leaves = 0;
		// A breadth-first walk from the root title: a node with children is a branch, and a null
		// child list marks a leaf.
		while (!open.isEmpty()) {
			String node = open.remove(0);
			ArrayList<String> children = ConstanData.getTelnebexInfoItems(node);
			if (children != null) {
				assertEquals("", ConstanData.getTelnebexChannelID(node));
				open.addAll(children);
			} else {
				leaves++;
				NewsListHandler handler = new NewsListHandler();
				// Each leaf's first page (page 0, size 20) must list at least 2 articles, as the
				// leaf list in cityInfoTree expects.
				ParserXmlUtil.parserXML(handler, fetch(WebServiceUtil.getRequestUrl(ConstanData.getTelnebexChannelID(node), "0", "20")));
				assertTrue(node, handler.getResult().size() >= 2);
			}
		}
		assertEquals(9, leaves);
	}

	/** Opened with only an id (leaders, search), the favourite is made from the loaded article, and a second tap removes it. */
	@Test
	public void favouriteToggleWithoutListItem() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
		// Only the id extra is given, so the screen has no list item and must build the favourite
		// from the article it loads.
		home.startActivity(new Intent(home, ArticleDetailActivity.class).putExtra("etr_article_id", "1421"));
		ArticleDetailActivity detail = article(home, "张伟");
		detail.findViewById(R.id.layout_article_detail_favou).performClick();
		// The saved row's id is the article id, and its title and time are those of the loaded
		// article.
		MainTopNewsBean saved = db.findById(MainTopNewsBean.class, "1421");
		assertEquals("张伟", saved.getTitle());
		assertEquals("2014-01-01", saved.getTime());

		home.startActivity(new Intent(home, ArticleDetailActivity.class).putExtra("etr_article_id", "1421"));
		detail = article(home, "张伟");
		// A second open finds the stored favourite by its id and shows the filled icon.
		assertEquals(R.drawable.favoued, favouIcon(detail));
		detail.findViewById(R.id.layout_article_detail_favou).performClick();
		assertNull(db.findById(MainTopNewsBean.class, "1421"));
	}
}
