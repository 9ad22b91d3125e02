/*
 * Walks the department service and online petition screens under Robolectric, reading rows with
 * rows and started intents with next, and ends with parser checks on the server's documents. These
 * screens use XListView directly. Load more is a click on xlistview_footer_content, and pullDown
 * sends a real DOWN, MOVE and UP, so the header's own release logic starts the refresh. XListView
 * rows sit one past their items, which is why the first unit and the first letter are clicked at
 * position 1.
 */
package cn.gov.telnebex;

import static cn.gov.telnebex.TestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.ext.DefaultHandler2;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.gov.telnebex.bean.WlwzOrgBean;
import cn.gov.telnebex.bean.WlwzWmwzBean;
import cn.gov.telnebex.parser.DepartServiceHandler;
import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.WlwzOrgHandler;
import cn.gov.telnebex.parser.WlwzWmwzListHandler;
import cn.gov.telnebex.util.WebServiceUtil;
import cn.gov.telnebex.widget.SlidingMenu;

/**
 * Department services, online petitions and writing to a department; and the
 * handler rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartTest {

	@Before
	public void setUp() throws Exception {
		TestUtil.startServer();
	}

	private static void pullDown(ListView list) {
		// Raw Y goes from 10 to 400, so XListView sees a deltaY of 390 and opens the header 216 px
		// (390 / 1.8). The release refreshes only if that is more than the header's full layout
		// height.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** Department services: the units of an area, the area menu, refresh and load more, a unit's events, an event. */
	@Test
	public void departmentServices() throws Exception {
		DepartServiceActivity depart = start(DepartServiceActivity.class, new Intent());
		ListView units = depart.findViewById(R.id.list_article);
		answered();
		assertEquals("部门服务(海口市)", text(depart, R.id.text_title));
		assertEquals(Arrays.asList("海口市公安局(2)", "海口市民政局(2)"), rows(units, R.id.text_depart_title));

		SlidingMenu menu = depart.findViewById(R.id.slid_depart_page);
		depart.findViewById(R.id.btn_title_right).performClick();
		assertTrue(menu.isShowRight());
		depart.findViewById(R.id.text_depart_menu_lhq).performClick();
		// Picking an area closes the right menu and reloads the units for that area.
		assertFalse(menu.isShowRight());
		assertEquals("部门服务(龙华区)", text(depart, R.id.text_title));
		answered();
		List<String> lhq = Arrays.asList("龙华区民政局(2)", "龙华区卫生局(2)");
		assertEquals(lhq, rows(units, R.id.text_depart_title));

		// The area has one page: load more finds nothing after it; a pull fetches page 0 in place.
		depart.findViewById(R.id.xlistview_footer_content).performClick();
		answered();
		assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
		// The latest dialog so far is kept, so the refresh can be shown to open a dialog of its
		// own.
		Dialog loadMore = ShadowDialog.getLatestDialog();
		pullDown(units);
		// A different latest dialog shows the pull went through XListView's release path and
		// reached onRefresh.
		assertNotSame(loadMore, ShadowDialog.getLatestDialog());
		answered();
		assertEquals(lhq, rows(units, R.id.text_depart_title));
		// Runs the main-looper tasks due within the next two seconds before the item click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		// Position 1 is the first unit, past the header row.
		units.performItemClick(null, 1, 0);
		DepartEventActivity events = start(DepartEventActivity.class, next(depart));
		ListView eventList = events.findViewById(R.id.list_depart_event);
		answered();
		assertEquals(Arrays.asList("婚姻登记", "临时救助审批"), rows(eventList, R.id.text_event_title));
		assertEquals(Arrays.asList("P201001", "P201002"), rows(eventList, R.id.text_event_time));

		// Position 2 is the second event, the one whose detail is checked below.
		eventList.performItemClick(null, 2, 0);
		DepartDetailActivity detail = start(DepartDetailActivity.class, next(events));
		answered();
		assertEquals("临时救助审批", text(detail, R.id.text_depart_detail_title));
		assertEquals("申请书、身份证", text(detail, R.id.text_depart_detail_doc));
		assertEquals("申请、审核、审批", text(detail, R.id.text_depart_detail_pro));
		assertEquals("《社会救助暂行办法》", text(detail, R.id.text_depart_detail_rule));
		assertEquals("不收费", text(detail, R.id.text_depart_detail_cost));
		// The detail's number matches the code the list showed in its time field.
		assertEquals("P201002", text(detail, R.id.text_depart_detail_num));
	}

	/** Online petitions: the channel lists, the letters with load more, a letter, the lookup by number. */
	@Test
	public void onlinePetitions() throws Exception {
		WlwzActivity wlwz = start(WlwzActivity.class, new Intent());
		assertEquals("网络问政", text(wlwz, R.id.text_title));
		int[] entries = { R.id.text_wlwz_szgz, R.id.text_wlwz_tzgg, R.id.text_wlwz_zxft };
		String[] firsts = { "市长关注：加快背街小巷改造", "关于网络问政平台受理时间的公告", "在线访谈：市交通运输局局长谈春运" };
		for (int i = 0; i < entries.length; i++) {
			wlwz.findViewById(entries[i]).performClick();
			ArticleListActivity articles = start(ArticleListActivity.class, next(wlwz));
			answered();
			// Each article list takes its title from the text of the entry that opened it.
			assertEquals(text(wlwz, entries[i]), text(articles, R.id.text_title));
			List<String> titles = rows((ListView) articles.findViewById(R.id.list_article), R.id.text_article_list_title);
			assertEquals(2, titles.size());
			assertEquals(firsts[i], titles.get(0));
		}

		wlwz.findViewById(R.id.text_wlwz_wmwz).performClick();
		WlwzWmwzActivity letters = start(WlwzWmwzActivity.class, next(wlwz));
		ListView list = letters.findViewById(R.id.list_wlwz_wmwz);
		answered();
		assertEquals(20, rows(list, R.id.text_wmwz_title).size());
		assertEquals("龙华路路灯不亮", rows(list, R.id.text_wmwz_title).get(0));
		// The full time 2014-12-01 20:10:00, as the handler test reads it, is shown as its date
		// alone, 2014-12-01.
		assertEquals("2014-12-01", rows(list, R.id.text_wmwz_tiem).get(0));
		assertEquals("受理部门：市市政市容委", rows(list, R.id.text_wmwz_com).get(0));
		// Load more adds the second page, the 21st letter.
		letters.findViewById(R.id.xlistview_footer_content).performClick();
		answered();
		List<String> titles = rows(list, R.id.text_wmwz_title);
		assertEquals(21, titles.size());
		assertEquals("建议增设公共厕所", titles.get(20));
		// A letter whose time is a date alone shows that date.
		((WlwzWmwzBean) list.getAdapter().getItem(list.getHeaderViewsCount())).subTime = "2014-12-02";
		assertEquals("2014-12-02", rows(list, R.id.text_wmwz_tiem).get(0));

		list.performItemClick(null, 1, 0);
		WlwzDetailActivity detail = start(WlwzDetailActivity.class, next(letters));
		answered();
		assertEquals("WZ20141201001", text(detail, R.id.text_wlwz_detail_no));
		assertEquals("龙华区", text(detail, R.id.text_wlwz_detail_xzqy));
		assertEquals("龙华路中段路灯连续一周不亮。", text(detail, R.id.text_wlwz_detail_content));

		// The lookup refuses an empty number, shows a letter by its number, and leaves on an unknown one.
		wlwz.findViewById(R.id.text_wlwz_xfcx).performClick();
		WlwzXfcxActivity lookup = start(WlwzXfcxActivity.class, next(wlwz));
		lookup.findViewById(R.id.btn_wlwz_xfcx).performClick();
		assertNull(next(lookup));
		((EditText) lookup.findViewById(R.id.edit_wlwz_xfcx)).setText(" WZ20141203002 ");
		// The lookup ignores the spaces around the number.
		lookup.findViewById(R.id.btn_wlwz_xfcx).performClick();
		detail = start(WlwzDetailActivity.class, next(lookup));
		answered();
		assertEquals("建议在万绿园增设自行车道", text(detail, R.id.text_wlwz_detail_title));
		((EditText) lookup.findViewById(R.id.edit_wlwz_xfcx)).setText("WZ0");
		lookup.findViewById(R.id.btn_wlwz_xfcx).performClick();
		detail = start(WlwzDetailActivity.class, next(lookup));
		answered();
		assertEquals("没有查到相关数据!", ShadowToast.getTextOfLatestToast());
		// An unknown number still opens the detail screen, which shows the toast and finishes.
		assertTrue(detail.isFinishing());
	}

	/** Opens or closes the sort in row position, as a tap on its header does. */
	private static ViewGroup departments(ListView sorts, int position) {
		// A fresh row is built on every call, so its department container shows what the adapter
		// holds for that sort, not a view changed earlier.
		return (ViewGroup) sorts.getAdapter().getView(position, null, sorts).findViewById(R.id.layout_wzxx);
	}

	/** Writing to a department: the sorts, a sort's departments, the letter page of a city and of a district department. */
	@Test
	public void writeToDepartment() throws Exception {
		WlwzActivity wlwz = start(WlwzActivity.class, new Intent());
		wlwz.findViewById(R.id.text_wlwz_wzxx).performClick();
		WlwzWzxxActivity wzxx = start(WlwzWzxxActivity.class, next(wlwz));
		ListView sorts = wzxx.findViewById(R.id.list_wlwz_wzxx);
		answered();
		assertEquals(Arrays.asList("市直部门", "公用事业单位", "政府"), rows(sorts, R.id.text_wzxx_sort));
		assertEquals(Arrays.asList("市属", "市属", "行政区"), rows(sorts, R.id.text_wzxx_type));
		// Row 1 repeats row 0's type, 市属, and its type label is hidden.
		assertEquals(View.GONE, sorts.getAdapter().getView(1, null, sorts).findViewById(R.id.text_wzxx_type).getVisibility());

		String page = System.getProperty("telnebex.server") + "/szxxweb/wlwz/letter.jsp?";
		// The area and sort names appear as the literal null while orgName is URI-encoded. Sort 0,
		// department 0 gives org 31; sort 2, department 2 gives org 2 in area 3.
		String[] expected = { "areaId=1&areaName=null&sortId=1&sortName=null&orgId=31&orgName=" + Uri.encode("市公安局"),
				"areaId=3&areaName=null&sortId=2&sortName=null&orgId=2&orgName=" + Uri.encode("美兰区政府办") };
		// Each pair is a sort row and then a department within that sort.
		int[][] taps = { { 0, 0 }, { 2, 2 } };
		for (int i = 0; i < taps.length; i++) {
			int sort = taps[i][0];
			sorts.getAdapter().getView(sort, null, sorts).findViewById(R.id.layout_wzxx_sort).performClick();
			// Departments load after the header click, so the check waits until a built row has
			// children.
			TestUtil.waitFor(() -> departments(sorts, sort).getChildCount() > 0);
			ViewGroup open = departments(sorts, sort);
			assertEquals(View.VISIBLE, open.getVisibility());
			// Sort 0 lists 3 departments and sort 2 lists 4.
			assertEquals(sort == 0 ? 3 : 4, open.getChildCount());
			open.getChildAt(taps[i][1]).performClick();
			WlwzWzxxMailActivity mail = start(WlwzWzxxMailActivity.class, next(wzxx));
			assertEquals(page + expected[i], shadowOf((WebView) mail.findViewById(R.id.web_wzxx)).getLastLoadedUrl());
		}

		// A row reused for a sort whose departments are still loading shows none of the last sort's.
		View open = sorts.getAdapter().getView(0, null, sorts);
		View loading = sorts.getAdapter().getView(1, null, sorts);
		loading.findViewById(R.id.layout_wzxx_sort).performClick();
		// Handing in sort 0's filled row as convertView must give an empty container for sort 1
		// while its load is still running.
		assertEquals(0, ((ViewGroup) sorts.getAdapter().getView(1, open, sorts).findViewById(R.id.layout_wzxx)).getChildCount());
		// Waits for sort 1 to finish, so its load ends within the test.
		TestUtil.waitFor(() -> departments(sorts, 1).getChildCount() > 0);
	}

	/** The server's answer at url, unescaped as the screens do. */
	private static String document(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole body at once; &amp; is decoded last, so &amp;lt; becomes &lt; and
			// not <.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("&lt;", "<").replace("&gt;", ">")
					.replace("&nbsp;", " ").replace("&amp;", "&");
		}
	}

	private static <H extends DefaultHandler2> H parse(H handler, String xml) {
		ParserXmlUtil.parserXML(handler, xml);
		// Returns the handler itself so getResult can be chained on the call.
		return handler;
	}

	/** The handlers on the server's documents, and the element case and order those rest on. */
	@Test
	public void handlersReadServerDocumentsByCaseAndOrder() throws Exception {
		// A letter's sNum is read only in that exact case, its other fields in any case.
		String letters = document(WebServiceUtil.getWLWZ_WMWZ("0", "20"));
		WlwzWmwzBean letter = parse(new WlwzWmwzListHandler(), letters).getResult().get(0);
		assertEquals("WZ20141201001", letter.sNum);
		assertEquals("2014-12-01 20:10:00", letter.subTime);
		// Replacing sNum> changes both the opening and the closing tag. The uppercase tag leaves
		// sNum as the empty string, not null, while SUBTIME still fills subTime.
		letter = parse(new WlwzWmwzListHandler(), letters.replace("sNum>", "SNUM>").replace("subTime>", "SUBTIME>")).getResult().get(0);
		assertEquals("", letter.sNum);
		assertEquals("2014-12-01 20:10:00", letter.subTime);
		// A unit's count is the mixed-case ProjectCount.
		assertEquals("2", parse(new DepartServiceHandler(), document(WebServiceUtil.getDWLB("hks", "0", "20"))).getResult().get(0).ProjectCount);
		// A department's areaName is kept, first in a record too.
		String orgs = document(WebServiceUtil.getOrgList("1", "1", "1", "1"));
		assertEquals("市公安局", parse(new WlwzOrgHandler(), orgs).getResult().get(0).orgName_1);
		// The areaName is inserted as the first child of the first N record, and orgName_1 is
		// still read next to it.
		WlwzOrgBean org = parse(new WlwzOrgHandler(), orgs.replace("<N>", "<N><areaName>海口</areaName>")).getResult().get(0);
		assertEquals("海口", org.areaName);
		assertEquals("市公安局", org.orgName_1);
	}
}
