/*
 * Drives the home and settings screens under Robolectric against the local test server that setUp
 * starts before every test, and checks both what the views show and what the mode table stores.
 * Most tests first build WelcomeActivity so the mode rows exist, then start MainActivity and
 * follow each click through the intent it started into the next screen. Grid state is checked
 * through assertHome, which compares the adapter order with the rows whose orderId is under 100
 * and requires those ids to run 0, 1, 2 without gaps. Work posted to the main looper is flushed
 * with idle before any check that depends on it.
 */
package cn.gov.telnebex;

import static cn.gov.telnebex.TestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.gov.telnebex.bean.MainTopNewsBean;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.ConstanData;
import cn.gov.telnebex.widget.XListView;
import hkread.HKReadServer;

/**
 * Home and settings: the version update, the top news, the tiles, sorting and adding them, search
 * and the settings screens; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		// Runs before each test so the version check, top news and search have a server to answer;
		// versionComparison calls it again to reach the server's fields and change its answers.
		TestUtil.startServer();
	}

	private static void idle() {
		// Runs every task queued on the main looper, so posted adapter updates, page changes and
		// dialog clicks have taken effect before the next assertion reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The version the installed app reports, read by the version check. */
	private static void installedVersion(String version) {
		// Writes versionName into the package info Robolectric keeps for this app, so each test
		// sets it before starting the screen that runs the version check.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
	}

	/** The home screen, after Welcome has seeded the modes. */
	private static MainActivity home() {
		// Only created, never started or resumed: it is built just for the mode rows it leaves in
		// the table.
		Robolectric.buildActivity(WelcomeActivity.class).create();
		return start(MainActivity.class, null);
	}

	/** The mode ids on the home grid, in order. */
	private static List<Integer> tiles(MainActivity main) {
		GridView grid = (GridView) main.findViewById(R.id.grid_main);
		List<Integer> ids = new ArrayList<Integer>();
		// Reads the adapter rather than the child views, so tiles that are not laid out still
		// count.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			ids.add(((ModeBean) grid.getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	/** The grid shows these modes, and the stored order ids run 0, 1, 2... in that order. */
	private static void assertHome(MainActivity main, Integer... ids) throws Exception {
		// Flushes posted work first, because the grid picks up order changes from other screens
		// asynchronously.
		idle();
		assertEquals(Arrays.asList(ids), tiles(main));
		// Rows removed from home are stored with orderId 100, so the under-100 filter selects
		// exactly the home tiles; the false flag sorts them ascending.
		List<ModeBean> stored = DbUtils.create(main).findAll(
				Selector.from(ModeBean.class).where("orderId", "<", 100).orderBy("orderId", false));
		for (int i = 0; i < stored.size(); i++) {
			assertEquals((int) ids[i], stored.get(i).getId());
			// Order ids must stay contiguous: after mode 15 is deleted from 1, 3, 15, 23 the rows
			// left must be renumbered 0, 1, 2, not keep a gap at 2.
			assertEquals(i, stored.get(i).getOrderId());
			assertTrue(stored.get(i).isOrder());
		}
		// Checked after the loop, so a table holding fewer rows than the grid shows fails here
		// instead of passing silently.
		assertEquals(ids.length, stored.size());
	}

	private static AlertDialog updateDialog() throws Exception {
		// ProgressDialog is itself an AlertDialog, so without the instanceof check the download or
		// checking progress would be taken for the update offer.
		TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updateIsOfferedDownloadedAndInstalled() throws Exception {
		// Older than the server's 1.0, so Welcome offers the update.
		installedVersion("0.9");
		final WelcomeActivity welcome = start(WelcomeActivity.class, null);
		AlertDialog offer = updateDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("更新到1.0"));
		// Accepting starts the download, whose progress dialog then becomes the latest dialog.
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The installer is only started once the download has finished, so the test waits for a
		// started activity.
		TestUtil.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent install = next(welcome);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file and the progress maximum must both be 4096 bytes, tying the bar's
		// range to the file that arrived.
		assertEquals(4096, new File(install.getData().getPath()).length());
		assertEquals(4096, progress.getMax());
		// Welcome finishes once it has handed over to the installer instead of going on to home.
		assertTrue(welcome.isFinishing());

		// The version screen reaches the same verdict, and at update level 1 its negative button
		// offers 稍后再说.
		final CheckVersionActivity check = start(CheckVersionActivity.class, null);
		TestUtil.waitFor(() -> text(check, R.id.text_version).endsWith("您的软件有可用更新。"));
		assertEquals("稍后再说", updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void versionComparison() throws Exception {
		// Same as the server's 1.0 or newer: up to date.
		for (String version : new String[] { "1.0", "1.1" }) {
			// Covers both equal and newer installs.
			installedVersion(version);
			final CheckVersionActivity check = start(CheckVersionActivity.class, null);
			TestUtil.waitFor(() -> text(check, R.id.text_version).endsWith("您的软件已是最新版本。"));
			assertTrue(text(check, R.id.text_version).startsWith("海口政务 V" + version));
		}
		// The only alert dialog these screens showed was a ProgressDialog, proving an up-to-date
		// install is never offered an update.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

		// Older, by the server's update level: 1 optional (after 稍后再说 Welcome goes on to the home
		// screen), 2 forced (退出系统 closes the screen), 3 none.
		installedVersion("0.9");
		final WelcomeActivity welcome = start(WelcomeActivity.class, null);
		// Declining at level 1 does not stop Welcome; it still opens MainActivity.
		updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestUtil.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());

		// The finally block puts the level back to 1 and the version back, so later checks and
		// tests see the server's usual answers.
		HKReadServer server = TestUtil.startServer();
		String serverVersion = server.version;
		try {
			// A newer version at an unknown update level, and the same version in three parts: Welcome
			// goes on to the home screen.
			String[][] cases = { { "0", "0.9", serverVersion }, { "1", "1.0.1", "1.0.1" } };
			for (String[] c : cases) {
				server.updateLevel = c[0];
				installedVersion(c[1]);
				server.version = c[2];
				WelcomeActivity start = start(WelcomeActivity.class, null);
				TestUtil.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
				assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
			}
			server.version = serverVersion;
			installedVersion("0.9");

			// Level 2 forces the update: the negative button reads 退出系统 and pressing it finishes
			// the screen.
			server.updateLevel = "2";
			CheckVersionActivity check = start(CheckVersionActivity.class, null);
			AlertDialog offer = updateDialog();
			assertEquals("退出系统", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			assertTrue(check.isFinishing());

			// At level 3 an older install is still reported as up to date.
			server.updateLevel = "3";
			final CheckVersionActivity none = start(CheckVersionActivity.class, null);
			TestUtil.waitFor(() -> text(none, R.id.text_version).endsWith("您的软件已是最新版本。"));
		} finally {
			server.updateLevel = "1";
			server.version = serverVersion;
		}
	}

	@Test
	public void topNewsPagerHasOneDotPerItemAndOpensTheArticle() throws Exception {
		MainActivity main = home();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.pager_main_news);
		// The adapter is only set once the news has arrived from the server.
		TestUtil.waitFor(() -> pager.getAdapter() != null);
		List<MainTopNewsBean> news = ((TelnebexApplication) main.getApplication()).getTopNewsList();
		assertEquals(Arrays.asList("1001", "1002", "1003"),
				Arrays.asList(news.get(0).getId(), news.get(1).getId(), news.get(2).getId()));
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.layout_bottom_focus);
		assertEquals(3, pager.getAdapter().getCount());
		// The focus row holds one dot per page, three for three items.
		assertEquals(3, dots.getChildCount());

		pager.setCurrentItem(1);
		idle();
		// The dot for the current page uses the focused drawable and the others the unfocused one.
		assertEquals(R.drawable.bottom_focus_black, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bottom_unfocus_little, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// ViewPager children are not kept in page order, so the page for item 1 is found by its
		// title.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (((TextView) page.findViewById(R.id.text_main_news)).getText().equals(news.get(1).getTitle())) {
				page.performClick();
			}
		}
		Intent article = next(main);
		assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
		// The article is passed by id, by title and as the whole bean.
		assertEquals("1002", article.getStringExtra("etr_article_id"));
		assertEquals("海口全面开展城市环境整治行动", article.getStringExtra("etr_article_title"));
		assertEquals("1002", ((MainTopNewsBean) article.getSerializableExtra("etr_article_bean")).getId());
	}

	@Test
	public void tilesOpenTheirModesAndLongPressDeletes() throws Exception {
		// Mode 4, which only toasts its name, is put on the grid before the "more" tile.
		Robolectric.buildActivity(WelcomeActivity.class).create();
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
		// Indexes into this list are used as mode ids (get(4) is mode 4, get(15) is mode 15),
		// which holds while the seeded ids run from 0 without gaps.
		List<ModeBean> modes = db.findAll(Selector.from(ModeBean.class).orderBy("id", false));
		// Mode 4 takes order 8 and the "more" tile, mode 0, moves to 9 so it stays last; both
		// values keep the order ids contiguous for assertHome.
		modes.get(4).setOrder(true);
		modes.get(4).setOrderId(8);
		modes.get(0).setOrderId(9);
		db.saveOrUpdateAll(modes);
		MainActivity main = start(MainActivity.class, null);
		assertHome(main, 1, 3, 15, 23, 33, 34, 39, 37, 4, 0);

		GridView grid = (GridView) main.findViewById(R.id.grid_main);
		// Parallel to the tile order checked above; null marks mode 4, which toasts instead of
		// opening a screen.
		Class<?>[] screens = { ArticlePageActivity.class, TelnebexInfo2Activity.class, LeaderInfoActivity.class,
				ArticlePageActivity.class, ArticlePageActivity.class, ArticlePageActivity.class,
				ArticlePageActivity.class, ArticlePageActivity.class, null, OrderActivity.class };
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			if (screens[i] == null) {
				assertEquals(ConstanData.modeNames[4], ShadowToast.getTextOfLatestToast());
				// Mode 4 must not start any activity.
				assertEquals(null, next(main));
			} else {
				assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
			}
		}

		// A long press on 领导信息, then 删除.
		grid.getChildAt(2).performLongClick();
		// The long press makes options item 1 visible; sortingSavesTheNewOrderAndHomeShowsIt shows
		// it stays hidden otherwise.
		Menu menu = shadowOf(main).getOptionsMenu();
		assertEquals("删除", menu.findItem(1).getTitle().toString());
		assertTrue(menu.findItem(1).isVisible());
		menu.performIdentifierAction(1, 0);
		assertHome(main, 1, 3, 23, 33, 34, 39, 37, 4, 0);
		modes = db.findAll(Selector.from(ModeBean.class).orderBy("id", false));
		assertFalse(modes.get(15).isOrder());
		// The deleted mode is kept but marked off home, with orderId 100 to place it outside
		// assertHome's selection.
		assertEquals(100, modes.get(15).getOrderId());
	}

	@Test
	public void sortingSavesTheNewOrderAndHomeShowsIt() throws Exception {
		MainActivity main = home();
		main.openOptionsMenu();
		Menu menu = shadowOf(main).getOptionsMenu();
		// Without a long press the delete item stays hidden, and item 0 opens sorting.
		assertFalse(menu.findItem(1).isVisible());
		menu.performIdentifierAction(0, 0);

		// setup runs the sort screen through create, start and resume with the intent home
		// started.
		ActivityController<SortModeActivity> sort = Robolectric.buildActivity(SortModeActivity.class, next(main)).setup();
		DragSortListView list = (DragSortListView) sort.get().findViewById(R.id.dslv);
		// The "more" tile is not sorted.
		assertEquals(8, list.getInputAdapter().getCount());
		// Moving row 0 to 2 turns 1, 3, 15 into 3, 15, 1, so row 2 now names mode 1.
		list.moveItem(0, 2);
		assertEquals(ConstanData.modeNames[1], list.getInputAdapter().getItem(2));
		// The new order is stored and shown on home once the sort screen has closed, with the
		// "more" tile still last.
		sort.pause().stop().destroy();
		assertHome(main, 3, 15, 1, 23, 33, 34, 39, 37, 0);

		// A home screen that is destroyed no longer listens for order changes.
		Intent changed = new Intent(MainActivity.ACTION_MODE_ORDER);
		// A second home screen is built and taken through its whole lifecycle; afterwards the
		// receiver count must be what it was before it was built.
		int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).size();
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		assertEquals(listening, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).size());
	}

	/** The row of the order list showing this mode. */
	private static View orderRow(ListView list, int mode) {
		// Only laid-out children are searched, so a mode must be on screen to be found.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.text_order_item)).getText().equals(ConstanData.modeNames[mode])) {
				return row;
			}
		}
		throw new AssertionError("no row for mode " + mode);
	}

	@Test
	public void tickingAModeAddsItToHomeAndUntickingRemovesIt() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.btn_main_top_add).performClick();
		OrderActivity order = start(OrderActivity.class, next(main));
		order.findViewById(R.id.layout_order_info).performClick();
		Intent intent = next(order);
		// The info category is index 0 of the order screen.
		assertEquals(0, intent.getIntExtra("extra_order_index", -1));

		// Each pass opens a fresh list screen from the same intent: the first ticks mode 17, the
		// second unticks it, and each starts from what the previous pass stored.
		for (boolean tick : new boolean[] { true, false }) {
			ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
			OrderListActivity list = controller.get();
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_info), text(list, R.id.text_title));
			ListView rows = (ListView) list.findViewById(R.id.list_order);
			assertEquals(10, rows.getAdapter().getCount());
			View check = orderRow(rows, 17).findViewById(R.id.image_order_item);
			// The icon shown on opening reflects the stored state: unselected before the tick and
			// selected on the second pass.
			assertEquals(tick ? R.drawable.unselected : R.drawable.selected, shadowOf(check.getBackground()).getCreatedFromResId());
			check.performClick();
			idle();
			// Looked up again after idle, since the list may have rebuilt its rows.
			check = orderRow(rows, 17).findViewById(R.id.image_order_item);
			assertEquals(tick ? R.drawable.selected : R.drawable.unselected, shadowOf(check.getBackground()).getCreatedFromResId());
			controller.pause().stop().destroy();
			if (tick) {
				// A ticked mode is placed after the existing tiles, just before the "more" tile.
				assertHome(main, 1, 3, 15, 23, 33, 34, 39, 37, 17, 0);
			} else {
				assertHome(main, 1, 3, 15, 23, 33, 34, 39, 37, 0);
			}
		}

		// With no mode on the home grid, a ticked mode takes the first place.
		DbUtils db = DbUtils.create(main);
		List<ModeBean> modes = db.findAll(Selector.from(ModeBean.class));
		// Takes every mode off home, the "more" tile included.
		for (ModeBean mode : modes) {
			mode.setOrder(false);
			mode.setOrderId(100);
		}
		db.saveOrUpdateAll(modes);
		ActivityController<OrderListActivity> empty = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
		orderRow((ListView) empty.get().findViewById(R.id.list_order), 17).findViewById(R.id.image_order_item).performClick();
		// Only paused: the home grid already shows the new mode by then.
		empty.pause();
		// The ticked mode gets order id 0, and with mode 0 cleared as well no "more" tile follows
		// it.
		assertHome(main, 17);
	}

	/** The titles the search list shows. */
	private static List<String> results(XListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Items that are not MainTopNewsBean are skipped, so only article titles are compared.
			if (item instanceof MainTopNewsBean) {
				titles.add(((MainTopNewsBean) item).getTitle());
			}
		}
		return titles;
	}

	private static void search(final SearchActivity search, String keyword) throws Exception {
		((EditText) search.findViewById(R.id.edit_search_content)).setText(keyword);
		search.findViewById(R.id.layout_search).performClick();
		// Relies on the search showing a dialog while it waits; the result has arrived once that
		// dialog is no longer showing.
		TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void searchFindsRefreshesLoadsMoreAndOpens() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.btn_main_top_search).performClick();
		final SearchActivity search = start(SearchActivity.class, next(main));
		final XListView list = (XListView) search.findViewById(R.id.list_search_result);

		search(search, "没有这样的文章");
		assertEquals("没有检索到相关内容！", text(search, R.id.text_search_result));
		assertEquals(0, results(list).size());

		search(search, "冬季");
		assertEquals("搜索结果", text(search, R.id.text_search_result));
		assertTrue(results(list).contains("冬季流感预防知识"));

		// A new keyword starts again from its first page; load more then adds its second.
		search(search, "海口");
		List<String> first = results(list);
		// One page holds 20 results.
		assertEquals(20, first.size());
		search.findViewById(R.id.xlistview_footer_content).performClick();
		TestUtil.waitFor(() -> results(list).size() > 20);
		List<String> two = results(list);
		// The second page is appended after the first, unchanged, and brings titles not already
		// shown.
		assertEquals(first, two.subList(0, 20));
		assertEquals(40, two.size());
		assertTrue(two.get(39).contains("海口"));
		assertFalse(first.contains(two.get(20)));

		// Pulling the list down refreshes it: page 0 again, in place of the list.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
		// The refresh replaces the forty rows with page 0 alone, the same twenty as first.
		TestUtil.waitFor(() -> results(list).size() == 20);
		assertEquals(first, results(list));

		list.performItemClick(null, 2, 0);
		Intent article = next(search);
		assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
		// The article opened is the adapter's item at the clicked position.
		assertEquals(((MainTopNewsBean) list.getAdapter().getItem(2)).getId(), article.getStringExtra("etr_article_id"));
	}

	@Test
	public void settingsOpenAboutFeedbackAndHelp() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.btn_main_top_setting).performClick();
		SettingTempActivity settings = start(SettingTempActivity.class, next(main));

		settings.findViewById(R.id.layout_setting_about).performClick();
		AboutActivity about = start(AboutActivity.class, next(settings));
		// The about screen shows the installed version, 1.0 unless a test sets another.
		assertEquals("海口政务 V1.0", text(about, R.id.text_about_version));

		settings.findViewById(R.id.layout_setting_feedback).performClick();
		FeedBackActivity feedback = start(FeedBackActivity.class, next(settings));
		((EditText) feedback.findViewById(R.id.edit_feedback)).setText("希望增加公交查询");
		// The title's right button sends the feedback as a mail intent and finishes the screen.
		feedback.findViewById(R.id.layout_title_right).performClick();
		Intent mail = next(feedback);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("希望增加公交查询", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(feedback.isFinishing());
		// With no mail app the screen says so and stays, with the text.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		feedback = start(FeedBackActivity.class, null);
		type(feedback, R.id.edit_feedback, "希望增加公交查询");
		feedback.findViewById(R.id.layout_title_right).performClick();
		assertEquals("没有可以发送邮件的应用!", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		settings.findViewById(R.id.layout_setting_help).performClick();
		GuideActivity guide = start(GuideActivity.class, next(settings));
		ViewPager pages = (ViewPager) guide.findViewById(R.id.pager_welcome);
		assertEquals(3, pages.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.layout_bottom_focus);
		assertEquals(3, dots.getChildCount());
		pages.setCurrentItem(2);
		idle();
		// The guide uses the plain bottom_focus dot, not the black one the home news pager uses.
		assertEquals(R.drawable.bottom_focus, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());

		settings.findViewById(R.id.layout_setting_favou).performClick();
		assertEquals(SettingFavouActivity.class.getName(), next(settings).getComponent().getClassName());
		settings.findViewById(R.id.layout_setting_version).performClick();
		assertEquals(CheckVersionActivity.class.getName(), next(settings).getComponent().getClassName());

		// The older panel, started directly, opens the same screens.
		SettingActivity panel = start(SettingActivity.class, null);
		assertEquals("完成", text(panel, R.id.btn_title_right));
		int[] rows = { R.id.layout_set_favou, R.id.layout_set_other_feedback, R.id.layout_set_other_held,
				R.id.layout_set_other_about };
		Class<?>[] screens = { SettingFavouActivity.class, FeedBackActivity.class, GuideActivity.class,
				AboutActivity.class };
		// rows and screens are parallel: each row must open the screen at the same index.
		for (int i = 0; i < rows.length; i++) {
			panel.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(panel).getComponent().getClassName());
		}
	}
}
