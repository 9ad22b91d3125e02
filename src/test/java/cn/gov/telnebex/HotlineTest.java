/*
 * Exercises the 12345 hotline screens against the local test server started before each test.
 * Screens are mostly reached through fromHub, which clicks an entry on ServiceLineActivity and
 * takes the intent it started, so every check also covers the hub's wiring. Choosers and date
 * pickers are driven through the latest dialog, and list screens call answered after starting
 * before any row is read. The form and date tests instead start screens directly with an empty
 * intent to check the refusal toasts.
 */
package cn.gov.telnebex;

import static cn.gov.telnebex.TestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.gov.telnebex.util.WebServiceUtil;

/**
 * The 12345 hotline: the hub's news lists, a request, the two queries and the bulletins.
 */
@RunWith(RobolectricTestRunner.class)
public class HotlineTest {

	@Before
	public void setUp() throws Exception {
		TestUtil.startServer();
	}

	/** The screen the hub entry opens. */
	private static Intent fromHub(int entry) {
		ServiceLineActivity hub = start(ServiceLineActivity.class, new Intent());
		hub.findViewById(entry).performClick();
		// Takes the started intent off the queue, so each call sees only the activity this click
		// started.
		return shadowOf(hub).getNextStartedActivity();
	}

	/** Picks a row of the chooser dialog showing. */
	private static void choose(int position) {
		// Works on whichever dialog opened last, so the chooser must be showing when this is
		// called.
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_sel);
		list.performItemClick(null, position, 0);
	}

	/** Sets the date picker showing and confirms it. */
	private static void pickDate(int year, int month, int day) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month is 1-based here while DatePicker counts from 0: pickDate(2014, 11, 1) sets 1
		// November, which the conditions intent then carries as 2014-11-01.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Flushes the main looper so the confirmed date reaches the screen before the next click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Each news entry of the hub lists its channel, and a tap opens the article. */
	@Test
	public void hubChannels() throws Exception {
		// entries, titles, lists and seconds are parallel: the hub entry, its screen title, the
		// titles it lists and the article id position 2 opens.
		int[] entries = { R.id.text_service_line_xwdt, R.id.text_service_line_ggtz, R.id.text_service_line_jj12345 };
		String[] titles = { "新闻动态", "公告通知", "12345简介" };
		String[][] lists = { { "12345热线全年受理市民诉求逾十万件", "12345热线开通微信受理渠道" },
				{ "12345热线元旦期间正常受理诉求的公告", "关于12345热线系统升级的公告" },
				{ "海口市12345政府服务热线简介", "12345热线受理范围" } };
		String[] seconds = { "1302", "1312", "1322" };
		for (int i = 0; i < entries.length; i++) {
			ArticleListActivity articles = start(ArticleListActivity.class, fromHub(entries[i]));
			answered();
			assertEquals(titles[i], text(articles, R.id.text_title));
			ListView list = articles.findViewById(R.id.list_article);
			assertEquals(Arrays.asList(lists[i]), rows(list, R.id.text_article_list_title));
			list.performItemClick(null, 2, 0);
			Intent article = next(articles);
			assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
			assertEquals(seconds[i], article.getStringExtra("etr_article_id"));
		}
	}

	/** A request with every field, its type from the chooser, is sent and receipted. */
	@Test
	public void request() throws Exception {
		WssqActivity wssq = start(WssqActivity.class, fromHub(R.id.text_service_line_wssq));
		assertEquals("网上诉求", text(wssq, R.id.text_title));
		// The type field starts at 咨询 before the chooser is used.
		assertEquals("咨询", text(wssq, R.id.edit_wssq_type));
		type(wssq, R.id.edit_wssq_title, "路口红绿灯故障");
		type(wssq, R.id.edit_wssq_name, "陈明");
		wssq.findViewById(R.id.edit_wssq_type).performClick();
		// Row 0 of the chooser is 投诉.
		choose(0);
		assertEquals("投诉", text(wssq, R.id.edit_wssq_type));
		type(wssq, R.id.edit_wssq_content, "龙昆路口红绿灯一直黄闪。");
		type(wssq, R.id.edit_wssq_mail, "chenming@mail.example");
		type(wssq, R.id.edit_wssq_addr, "龙华区龙昆南路");
		type(wssq, R.id.edit_wssq_tel, "13912345678");
		wssq.findViewById(R.id.btn_wssq_sub).performClick();
		// The receipt is a dialog containing the result view, shown only after the server has
		// answered.
		TestUtil.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_wssq_result) != null);
		Dialog receipt = ShadowDialog.getLatestDialog();
		String shown = ((TextView) receipt.findViewById(R.id.text_wssq_result)).getText().toString();
		// The receipt repeats the phone number and name the request can later be looked up by.
		assertTrue(shown, shown.contains("电话号码13912345678和您的姓名陈明查询"));
		receipt.findViewById(R.id.text_wssq_result_back).performClick();
		assertFalse(receipt.isShowing());
		// Closing the receipt also finishes the form.
		assertTrue(wssq.isFinishing());
	}

	/**
	 * Queries: by phone and name the first tab lists the request sent with them; by conditions the
	 * second lists the matching cases; a case opens with every field.
	 */
	@Test
	public void queries() throws Exception {
		// Sends a request straight through WebServiceUtil so the phone-and-name query has one to
		// find; RetCode 1 marks it as accepted.
		String sent = WebServiceUtil.post2WebService(WebServiceUtil.getWssqXml("小区停水", "林芳", "13700001111", "求助",
				"小区停水两天。", "", "美兰区海甸岛"), "BL_12345_sssq");
		assertTrue(sent, sent.contains("<RetCode>1</RetCode>"));
		Cx12345Activity query = start(Cx12345Activity.class, fromHub(R.id.text_service_line_sqcx));
		assertEquals("诉求查询", text(query, R.id.text_title));
		type(query, R.id.edit_cx_web_mobile, "13700001111");
		type(query, R.id.edit_cx_web_name, "林芳");
		query.findViewById(R.id.btn_cx_web_sub).performClick();
		CxWebResultActivity web = start(CxWebResultActivity.class, next(query));
		answered();
		ListView requests = web.findViewById(R.id.list_cx_web);
		assertEquals(Arrays.asList("林芳:小区停水"), rows(requests, R.id.text_cx_web_name));
		assertEquals(Arrays.asList("电话:13700001111"), rows(requests, R.id.text_cx_web_mobile));
		assertEquals(Arrays.asList("已受理"), rows(requests, R.id.text_cx_web_state));

		query.findViewById(R.id.text_cx_tab_mul).performClick();
		query.findViewById(R.id.text_cx_mul_bt).performClick();
		pickDate(2014, 11, 1);
		query.findViewById(R.id.text_cx_mul_et).performClick();
		pickDate(2014, 11, 30);
		query.findViewById(R.id.text_cx_mul_lx).performClick();
		// Row 1 of the type chooser and row 4 of the department chooser give 投诉 and 建设局, as the
		// conditions intent below confirms.
		choose(1);
		query.findViewById(R.id.text_cx_mul_bm).performClick();
		choose(4);
		query.findViewById(R.id.radio_cx_mul_qk_bj).performClick();
		type(query, R.id.edit_cx_mul_lx, "噪音");
		query.findViewById(R.id.btn_cx_mul_sub).performClick();
		Intent conditions = next(query);
		// Dates travel as yyyy-MM-dd strings, and the choices as their shown text.
		assertEquals(Arrays.asList("2014-11-01", "2014-11-30", "投诉", "建设局", "已办结", "噪音"),
				Arrays.asList(conditions.getStringExtra("exr_cx_mul_bt"), conditions.getStringExtra("exr_cx_mul_et"),
						conditions.getStringExtra("exr_cx_mul_lx"), conditions.getStringExtra("exr_cx_mul_bm"),
						conditions.getStringExtra("exr_cx_mul_qk"), conditions.getStringExtra("exr_cx_mul_key")));
		CxMulResultActivity mul = start(CxMulResultActivity.class, conditions);
		answered();
		ListView cases = mul.findViewById(R.id.list_cx_mul);
		assertEquals(Arrays.asList("夜间施工噪音扰民"), rows(cases, R.id.text_cx_mul_title));
		assertEquals(Arrays.asList("处理单位：建设局"), rows(cases, R.id.text_cx_mul_com));

		// Every case of 2014: a page of twenty, and load more adds the next page.
		Intent all = new Intent(conditions).putExtra("exr_cx_mul_bt", "2014-01-01").putExtra("exr_cx_mul_et", "2014-12-31")
				.putExtra("exr_cx_mul_lx", "全部").putExtra("exr_cx_mul_bm", "全部").putExtra("exr_cx_mul_qk", "全部")
				.putExtra("exr_cx_mul_key", "");
		CxMulResultActivity every = start(CxMulResultActivity.class, all);
		answered();
		ListView allCases = every.findViewById(R.id.list_cx_mul);
		assertEquals(20, rows(allCases, R.id.text_cx_mul_title).size());
		every.findViewById(R.id.xlistview_footer_content).performClick();
		answered();
		// 20 rows on the first page plus the 2 left on the second gives 22.
		assertEquals(22, rows(allCases, R.id.text_cx_mul_title).size());

		// Position 1 of the filtered list opens the case whose detail follows.
		cases.performItemClick(null, 1, 0);
		CxDetailActivity detail = start(CxDetailActivity.class, next(mul));
		answered();
		int[] views = { R.id.text_cx_detail_no, R.id.text_cx_detail_etype, R.id.text_cx_detail_name,
				R.id.text_cx_detail_ptype, R.id.text_cx_detail_depar, R.id.text_cx_detail_time, R.id.text_cx_detail_title,
				R.id.text_cx_detail_content, R.id.text_cx_detail_state, R.id.text_cx_detail_result };
		List<String> shown = new ArrayList<String>();
		for (int view : views) {
			shown.add(text(detail, view));
		}
		assertEquals(Arrays.asList("C20141105001", "投诉", "张强", "电话", "建设局", "2014-11-05 21:30", "夜间施工噪音扰民",
				"小区旁工地夜间施工，噪音很大。", "已办结", "已责令施工单位停止夜间施工。"), shown);
	}

	/** The bulletins of finished cases, load more adds the second page, a tap opens a case. */
	@Test
	public void bulletins() throws Exception {
		CxBjggActivity bjgg = start(CxBjggActivity.class, fromHub(R.id.text_service_line_bjgg));
		answered();
		assertEquals("办件情况公告", text(bjgg, R.id.text_title));
		ListView list = bjgg.findViewById(R.id.list_cx_mul);
		List<String> titles = rows(list, R.id.text_cx_mul_title);
		assertEquals(20, titles.size());
		assertEquals("夜间施工噪音扰民", titles.get(0));
		assertEquals("2014-11-05 21:30", rows(list, R.id.text_cx_mul_tiem).get(0));
		bjgg.findViewById(R.id.xlistview_footer_content).performClick();
		answered();
		titles = rows(list, R.id.text_cx_mul_title);
		// The second page adds one bulletin, for 21 in all.
		assertEquals(21, titles.size());
		assertEquals("咨询养老保险缴费", titles.get(20));

		list.performItemClick(null, 2, 0);
		CxDetailActivity detail = start(CxDetailActivity.class, next(bjgg));
		answered();
		// Position 2 opens the case with this number, not the first one listed.
		assertEquals("C20141118002", text(detail, R.id.text_cx_detail_no));
		assertEquals("已告知申请条件和办理地点。", text(detail, R.id.text_cx_detail_result));
	}

	/** The request form: each missing or wrong field stops the send with its own message. */
	@Test
	public void requestRefusals() throws Exception {
		WssqActivity wssq = start(WssqActivity.class, new Intent());
		// Each step is {field to type into or 0 for none, text, toast expected}: fields are
		// checked in form order, a wrong mail is refused, a cleared mail passes on to the address
		// check, and a 10-digit number or one starting with 2 is refused.
		Object[][] steps = { { 0, "", "请输入标题" }, { R.id.edit_wssq_title, "路口红绿灯故障", "请输入您的姓名" },
				{ R.id.edit_wssq_name, "陈明", "请选择诉求类型" }, { R.id.edit_wssq_type, "投诉", "请输入内容" },
				{ R.id.edit_wssq_content, "红绿灯黄闪。", "请输入您的地址" }, { R.id.edit_wssq_mail, "chenming@", "请输入正确的点子邮箱地址" },
				{ R.id.edit_wssq_mail, "", "请输入您的地址" }, { R.id.edit_wssq_addr, "龙昆南路", "请输入您的电话" },
				{ R.id.edit_wssq_tel, "1391234567", "请输入正确的电话号码" }, { R.id.edit_wssq_tel, "23912345678", "请输入正确的电话号码" } };
		// Clears the default type so the type check is reached with an empty field.
		type(wssq, R.id.edit_wssq_type, "");
		for (Object[] step : steps) {
			if ((Integer) step[0] != 0) {
				type(wssq, (Integer) step[0], (String) step[1]);
			}
			// Reset so the toast read next comes from this click alone.
			ShadowToast.reset();
			wssq.findViewById(R.id.btn_wssq_sub).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
		// No dialog shows, so no refused step got as far as sending.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The conditions tab refuses an end date not after the start date. */
	@Test
	public void dateOrder() throws Exception {
		Cx12345Activity query = start(Cx12345Activity.class, new Intent());
		// Equal and earlier end dates are refused while 2008-02-02 passes, so the test expects the
		// screen to open with a start date of 2008-02-01.
		query.findViewById(R.id.text_cx_mul_et).performClick();
		pickDate(2008, 2, 1);
		query.findViewById(R.id.btn_cx_mul_sub).performClick();
		assertEquals("结束时间不能等于或早于开始时间！", ShadowToast.getTextOfLatestToast());
		query.findViewById(R.id.text_cx_mul_et).performClick();
		pickDate(2008, 1, 31);
		query.findViewById(R.id.btn_cx_mul_sub).performClick();
		// An earlier end date is refused too: nothing is started.
		assertNull(next(query));
		ShadowToast.reset();
		query.findViewById(R.id.text_cx_mul_et).performClick();
		pickDate(2008, 2, 2);
		query.findViewById(R.id.btn_cx_mul_sub).performClick();
		assertEquals(CxMulResultActivity.class.getName(), next(query).getComponent().getClassName());
		// The toast was reset before this pick, so a null toast proves the accepted dates raised
		// no message.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
