/*
 * Robolectric tests walk through the open-government application screens. ShenActivity takes the
 * form for a person or, after btn_shen_com, for an organisation, sends it to the local server, and
 * shows a receipt dialog whose text holds the lookup code. ShenCxActivity takes a name and that
 * code and opens ShenDetailActivity, filled with what the server stored. fillCommon fills the
 * fields both applicant types share and picks the unit through ShenUnitActivity. refusals walks
 * the form's checks in the order the screen makes them, while idCardRule and one parser call test
 * helper classes directly.
 */
package cn.gov.telnebex;

import static cn.gov.telnebex.TestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.telnebex.parser.ParserXmlUtil;
import cn.gov.telnebex.parser.ShenDetailHandler;
import cn.gov.telnebex.util.IDCardVerifyUtil;

/**
 * Open-government applications: applying as a person or an organisation, looking the application
 * up by the receipt's code, and the checks both rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenTest {

	/**
	 * COMMON lists the shared fields in the same order as fillCommon's values array; both must
	 * keep the same length and order.
	 */
	private static final int[] COMMON = { R.id.edit_shen_tel, R.id.edit_shen_code, R.id.edit_shen_addr, R.id.edit_shen_email,
			R.id.edit_shen_title, R.id.edit_shen_content, R.id.edit_shen_use };

	@Before
	public void setUp() throws Exception {
		// Runs before each test; only the first call in a run starts anything.
		TestUtil.startServer();
	}

	/** Fills the fields both applicant types share and picks the second unit of the server's list. */
	private static void fillCommon(ShenActivity shen) throws Exception {
		String[] values = { "13800138000", "570100", "龙华区滨海大道2号", "apply@mail.example", "申请公开道路规划", "申请公开本市道路规划。", "自身需要" };
		for (int i = 0; i < COMMON.length; i++)
			type(shen, COMMON[i], values[i]);
		// The unit field is not typed. A click opens ShenUnitActivity for a result, and its intent
		// is caught here as the next started one.
		shen.findViewById(R.id.edit_shen_info_com).performClick();
		Intent pick = next(shen);
		ShenUnitActivity unit = start(ShenUnitActivity.class, pick);
		assertEquals("机关单位", text(unit, R.id.text_title));
		ListView list = unit.findViewById(R.id.list_shen_unit);
		// Units come from the server, so the list is waited for. Row 1, the second unit, is
		// picked, and the unit screen finishes with a result.
		TestUtil.waitFor(() -> list.getAdapter().getCount() >= 2);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(unit.isFinishing());
		// Robolectric does not hand a finished activity's result to its caller here, so the result
		// code and intent are passed to shen by hand. Only then does the unit field show the
		// unit's name.
		shadowOf(shen).receiveResult(pick, shadowOf(unit).getResultCode(), shadowOf(unit).getResultIntent());
		assertEquals("海口市发展和改革委员会", text(shen, R.id.edit_shen_info_com));
	}

	/** Sends the form and returns the receipt. */
	private static Dialog submit(ShenActivity shen) throws Exception {
		shen.findViewById(R.id.btn_shen_sub).performClick();
		// The latest dialog may be null before the send or may be the progress dialog, so the wait
		// looks for the receipt's copy button.
		TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.text_email_copy) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String code(Dialog receipt) {
		String content = ((TextView) receipt.findViewById(R.id.text_email_content)).getText().toString();
		// Keeps the text between 查询编号： and the next 。. For example, "…查询编号：123456789012。…" gives
		// 123456789012. If either marker is missing, replaceAll leaves the content whole, and the
		// assert below catches that as well as an empty code.
		String code = content.replaceAll("(?s).*查询编号：(.*?)。.*", "$1");
		assertTrue(content, !code.isEmpty() && !code.equals(content));
		return code;
	}

	/** Looks an application up in ShenCxActivity (as an organisation when com) and opens the answer. */
	private static ShenDetailActivity lookUp(Intent intent, boolean com, String name, String code) {
		ShenCxActivity cx = start(ShenCxActivity.class, intent);
		// The lookup form starts in person mode. The organisation button switches it to the
		// organisation-name field, so the name goes into a different field in each mode.
		if (com)
			cx.findViewById(R.id.btn_shen_cx_com).performClick();
		type(cx, com ? R.id.edit_shen_cx_com : R.id.edit_shen_cx_name, name);
		type(cx, R.id.edit_shen_cx_num, code);
		cx.findViewById(R.id.btn_shen_cx_sub).performClick();
		// The detail screen is built from the intent the lookup started, and it fetches and fills
		// itself afterwards.
		return start(ShenDetailActivity.class, next(cx));
	}

	/** Applying as a person: the guide, the form, the unit, the receipt, its code copied and looked up. */
	@Test
	public void applyAsPerson() throws Exception {
		ShenActivity shen = start(ShenActivity.class, new Intent());
		assertEquals("在线申请", text(shen, R.id.text_title));
		shen.findViewById(R.id.btn_shen_guide).performClick();
		ShenGuideActivity guide = start(ShenGuideActivity.class, next(shen));
		WebView page = guide.findViewById(R.id.web_shen_guide);
		// Robolectric records the last loadDataWithBaseURL call, so the test reads the HTML that
		// was handed to the WebView, not a rendered page.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("查询号"));

		type(shen, R.id.edit_shen_per_name, "李明");
		type(shen, R.id.edit_shen_per_vercode, "460100199003071237");
		fillCommon(shen);
		Dialog receipt = submit(shen);
		String code = code(receipt);
		receipt.findViewById(R.id.text_email_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) shen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getText().toString());
		assertTrue(shen.isFinishing());

		// next(shen) is the screen the copy went on to, used here to start the lookup. The code is
		// read back from the clipboard, so this checks that the copied text is a code the server
		// can find.
		ShenDetailActivity detail = lookUp(next(shen), false, "李明", clipboard.getText().toString());
		TestUtil.waitFor(() -> !text(detail, R.id.edit_shen_status).isEmpty());
		// A new application comes back from the server in the waiting-for-acceptance state.
		assertEquals("待受理", text(detail, R.id.edit_shen_status));
		assertEquals("李明", text(detail, R.id.edit_shen_per_name));
		assertEquals("460100199003071237", text(detail, R.id.edit_shen_per_vercode));
		assertEquals("海口市发展和改革委员会", text(detail, R.id.edit_shen_info_com));
	}

	/** Applying as an organisation, then the lookup: its code found as an organisation's; an unknown code. */
	@Test
	public void applyAsOrganisationAndLookUp() throws Exception {
		ShenActivity shen = start(ShenActivity.class, new Intent());
		shen.findViewById(R.id.btn_shen_com).performClick();
		// Switching to an organisation hides the person's rows. btn_shen_tg_yj is a radio button
		// that the detail screen must show checked again.
		assertEquals(View.GONE, shen.findViewById(R.id.row_shen_per_name).getVisibility());
		type(shen, R.id.edit_shen_com_name, "海口某科技有限公司");
		type(shen, R.id.edit_shen_com_code, "12345678-9");
		type(shen, R.id.edit_shen_com_boss, "王强");
		type(shen, R.id.edit_shen_com_inter, "赵敏");
		shen.findViewById(R.id.btn_shen_tg_yj).performClick();
		fillCommon(shen);
		Dialog receipt = submit(shen);
		String code = code(receipt);
		// The sure button closes the receipt without copying, and ends the form screen just as the
		// copy does.
		receipt.findViewById(R.id.text_email_sure).performClick();
		assertTrue(shen.isFinishing());

		ShenDetailActivity detail = lookUp(new Intent(), true, "海口某科技有限公司", code);
		TestUtil.waitFor(() -> !text(detail, R.id.edit_shen_status).isEmpty());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.row_shen_com_name).getVisibility());
		assertEquals("王强", text(detail, R.id.edit_shen_com_boss));
		assertTrue(((RadioButton) detail.findViewById(R.id.btn_shen_tg_yj)).isChecked());

		// For a code the server does not know, the detail screen toasts and finishes itself
		// instead of showing an empty form.
		ShenDetailActivity unknown = lookUp(new Intent(), true, "海口某科技有限公司", "000000000000");
		TestUtil.waitFor(unknown::isFinishing);
		assertEquals("没有查到相关数据!", ShadowToast.getTextOfLatestToast());

		// An answer whose first field is UNITID is read whole.
		ShenDetailHandler handler = new ShenDetailHandler();
		// The parser is fed a reply in the server's XML shape outside any screen. getResult
		// exposes the parsed values as fields named after the tags, such as TITLE.
		ParserXmlUtil.parserXML(handler, "<string><DataList><UNITID>7</UNITID><TITLE>申请公开</TITLE></DataList></string>");
		assertEquals("申请公开", handler.getResult().TITLE);
	}

	/** Submits and expects the refusal, then types the value into the field. */
	private static void refuse(ShenActivity shen, String toast, int field, String value) {
		// Each call needs the toast from this very click. The value typed afterwards satisfies
		// that check, so the next call meets the following one.
		shen.findViewById(R.id.btn_shen_sub).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		type(shen, field, value);
	}

	/** The form stops at the first missing or wrong field, each with its own message, for each type. */
	@Test
	public void refusals() {
		ShenActivity shen = start(ShenActivity.class, new Intent());
		// The form starts empty and each refuse fixes the field it just refused, so this sequence
		// follows the screen's check order; reordering these lines changes which toast appears.
		refuse(shen, "请输入姓名！", R.id.edit_shen_per_name, "李明");
		// Emptied so that the certificate-name check has something to refuse.
		type(shen, R.id.edit_shen_per_vername, "");
		refuse(shen, "请选择证件名称！", R.id.edit_shen_per_vername, "身份证");
		// The number typed here has a wrong check character, which earns the ID message next.
		// A1234 is then no ID number at all, and the steps below show another certificate accepts
		// it.
		refuse(shen, "请输入证件号码！", R.id.edit_shen_per_vercode, "460100199003071238");
		refuse(shen, "请输入正确的身份证号码！", R.id.edit_shen_per_vercode, "A1234");
		// another certificate takes any number
		shen.findViewById(R.id.edit_shen_per_vername).performClick();
		// The chooser dialog lists the certificate names. Row 1, the second name, makes A1234 pass
		// the number check.
		ListView names = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_sel);
		shadowOf(names).populateItems();
		names.performItemClick(names.getChildAt(1), 1, 1);
		assertEquals("军官证", text(shen, R.id.edit_shen_per_vername));
		refuse(shen, "请输入联系电话！", R.id.edit_shen_tel, "13800138000");
		// 5701a0 has six characters but contains a letter, so it draws the format message before
		// 570100 is typed.
		refuse(shen, "请输入邮政编码！", R.id.edit_shen_code, "5701a0");
		refuse(shen, "请输入正确的邮政编码！", R.id.edit_shen_code, "570100");
		refuse(shen, "请输入联系地址！", R.id.edit_shen_addr, "滨海大道2号");
		// The fax field is refused only when it holds a value in the wrong form; emptying it lets
		// the check pass.
		type(shen, R.id.edit_shen_stel, "0898-6666");
		refuse(shen, "请输入正确的传真号码！", R.id.edit_shen_stel, "");
		refuse(shen, "请输入电子邮件地址！", R.id.edit_shen_email, "apply@mail");
		refuse(shen, "请输入正确电子邮件地址！", R.id.edit_shen_email, "apply@mail.example");
		refuse(shen, "请输入标题！", R.id.edit_shen_title, "标题");
		refuse(shen, "请输入内容描述！", R.id.edit_shen_content, "内容");
		refuse(shen, "请输入所需信息的用途！", R.id.edit_shen_use, "用途");
		// Typing an empty value leaves the unit unset, so the form stops at the unit. The last
		// step, in organisation mode, relies on this.
		refuse(shen, "请选择机关单位！", R.id.edit_shen_info_com, "");

		// an organisation: its own four fields, the person's not asked
		shen.findViewById(R.id.btn_shen_com).performClick();
		refuse(shen, "请输入机构名称！", R.id.edit_shen_com_name, "海口某科技有限公司");
		refuse(shen, "请输入机构代码！", R.id.edit_shen_com_code, "12345678-9");
		refuse(shen, "请输入法人代表姓名！", R.id.edit_shen_com_boss, "王强");
		refuse(shen, "请输入联系人姓名！", R.id.edit_shen_com_inter, "赵敏");
		// The person's name is emptied, yet the next refusal is still the unit, which shows that
		// organisation mode does not check it.
		type(shen, R.id.edit_shen_per_name, "");
		refuse(shen, "请选择机关单位！", R.id.edit_shen_info_com, "");
	}

	/** ID card numbers: 18 characters with the check character and a real birth date, or the old 15 digits. */
	@Test
	public void idCardRule() {
		// Upper- and lower-case x both pass as the check character. 29 February 2000 passes
		// because 2000 is a leap year. The 15-digit form carries a two-digit year.
		for (String good : new String[] { "460100199003071237", "11010519491231002X", "11010519491231002x", "460105200002294567",
				"460100900307123" })
			assertTrue(good, IDCardVerifyUtil.validateCard(good));
		// wrong check character, 29 February 1900, a birth in 2099, no such province, month 13, letters, lengths
		for (String bad : new String[] { "460100199003071238", "460105190002294560", "460100209903071239", "000100199003071231",
				"460100901307123", "46010019900307123A", "4601001990030712", "", null })
			assertFalse(bad, IDCardVerifyUtil.validateCard(bad));
	}
}
