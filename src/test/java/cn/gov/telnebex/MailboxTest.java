/*
 * Robolectric tests drive the mailbox screens as a user would. LeaderEmailActivity lists the
 * mailboxes, and a tap opens WriteEmailActivity, whose form is filled and sent. MailCxActivity
 * looks a letter up and leads through MailCxResultActivity to MailDetailActivity. Each test starts
 * the local HKReadServer in setUp, so every expected title, name and number is what that server
 * holds. Started screens are caught with next and built with start from TestUtil, and waitFor runs
 * the main looper until an answer has arrived. The helpers fill and writeScreen are shared by the
 * writing test and the checking test.
 */
package cn.gov.telnebex;

import static cn.gov.telnebex.TestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.telnebex.bean.LeaderEmailBean;

import java.util.ArrayList;

/**
 * The mayor's mailbox: writing a letter, looking it up, and the checks both rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {

	/**
	 * CARD is an 18-character ID number ending in X. fill types it, and letterChecks types it back
	 * after a wrong number, so it must stay a number the app's ID check accepts.
	 */
	private static final String CARD = "11010519491231002X";

	@Before
	public void setUp() throws Exception {
		// startServer starts the server only once per JVM, so calling it before every test repeats
		// nothing.
		TestUtil.startServer();
	}

	/** Taps a field that opens a chooser, then the choice. */
	private static void choose(Activity activity, int field, int choice) {
		activity.findViewById(field).performClick();
		// The chooser is a dialog, and getLatestDialog gives the one this click just opened. If
		// choice is not inside that dialog, findViewById returns null and the click throws.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
	}

	/** Fills the letter form as far as the field before the one with id stop (0 fills all). */
	private static void fill(WriteEmailActivity write, int stop, String email) {
		// ids and values are parallel arrays in the form's order. The two chooser fields hold null
		// values because choose sets them; they are never typed.
		int[] ids = { R.id.edit_email_name, R.id.edit_email_addr, R.id.edit_email_open, R.id.edit_email_type,
				R.id.edit_email_id, R.id.edit_email_tel, R.id.edit_email_title, R.id.edit_email_content };
		String[] values = { "张三", email, null, null, CARD, "13800138000", "路灯不亮", "某路段路灯夜间不亮" };
		// The loop stops before the field equal to stop. For example, stop = R.id.edit_email_tel
		// fills the name, the address, both choices and the ID number, and leaves the phone, title
		// and content untouched. A stop of 0 matches no id, so the whole form is filled.
		for (int i = 0; i < ids.length && ids[i] != stop; i++) {
			if (ids[i] == R.id.edit_email_open) {
				// Both choosers always pick one fixed option: not open, and the third type.
				choose(write, ids[i], R.id.text_email_notopen);
			} else if (ids[i] == R.id.edit_email_type) {
				choose(write, ids[i], R.id.text_email_type3);
			} else {
				type(write, ids[i], values[i]);
			}
		}
	}

	/**
	 * Waits until the server has given at least two mailboxes and opens the first, which must be
	 * the mayor's mailbox. It returns the write screen built from the intent that the click
	 * started.
	 */
	private static WriteEmailActivity writeScreen(LeaderEmailActivity mailboxes) throws Exception {
		ListView list = mailboxes.findViewById(R.id.list_email);
		TestUtil.waitFor(() -> list.getAdapter().getCount() >= 2);
		// populateItems lays out the adapter's rows as child views; without it getChildAt(0) is
		// null.
		shadowOf(list).populateItems();
		assertEquals("市长信箱", ((TextView) list.getChildAt(0)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		WriteEmailActivity write = start(WriteEmailActivity.class, next(mailboxes));
		// The chosen mailbox travels as a serializable extra, and the write screen must show its
		// name.
		LeaderEmailBean bean = (LeaderEmailBean) write.getIntent().getSerializableExtra(WriteEmailActivity.EXR_LEADER_EMAIL);
		assertEquals(bean.getName(), text(write, R.id.text_email_name));
		return write;
	}

	/** Writing: a mailbox, the filled form, the receipt with the letter number, copied. */
	@Test
	public void writeLetter() throws Exception {
		LeaderEmailActivity mailboxes = start(LeaderEmailActivity.class, new Intent());
		// The process button opens the guide screen, which must show the email_tip text exactly
		// once.
		mailboxes.findViewById(R.id.btn_email_lc).performClick();
		Activity guide = start(EmailGuaidActivity.class, next(mailboxes));
		assertEquals("办理流程", text(guide, R.id.text_title));
		ArrayList<View> shown = new ArrayList<View>();
		guide.getWindow().getDecorView().findViewsWithText(shown, guide.getString(R.string.email_tip), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());

		WriteEmailActivity write = writeScreen(mailboxes);
		fill(write, 0, "zhangsan@example.com");
		write.findViewById(R.id.image_email_sub).performClick();
		// The receipt is recognised by its copy button. A progress dialog may be the latest dialog
		// at first, so the wait looks for that button, not for any dialog.
		TestUtil.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_email_copy) != null);
		Dialog receipt = ShadowDialog.getLatestDialog();
		String content = ((TextView) receipt.findViewById(R.id.text_email_content)).getText().toString();
		// Keeps what lies between 编号： and the next full-width closing bracket. For example, a
		// content of "…（编号：SZ20141120001）…" gives SZ20141120001. If the marker is missing,
		// replaceAll returns the whole content, and the assert below fails and prints it.
		String number = content.replaceAll("(?s).*编号：(.*?)）.*", "$1");
		assertTrue(content, number.matches("SZ\\d{11}"));
		assertEquals("市长 张伟", ((TextView) receipt.findViewById(R.id.text_email_name)).getText().toString());

		// Copying puts the number on the clipboard and also ends the write screen.
		receipt.findViewById(R.id.text_email_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) write.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(number, clipboard.getText().toString());
		assertTrue(write.isFinishing());
	}

	/** Lookup: a letter the server holds, found by its number and e-mail, shown with its reply. */
	@Test
	public void lookUpLetter() throws Exception {
		MailCxActivity query = start(MailCxActivity.class, new Intent());
		// The number and the e-mail must match a letter the server holds; lookupChecks shows that
		// changing either one finds nothing.
		type(query, R.id.edit_mail_cx_no, "SZ20141120001");
		type(query, R.id.edit_mail_cx_yx, "liming@mail.example");
		query.findViewById(R.id.btn_mail_cx).performClick();
		MailCxResultActivity result = start(MailCxResultActivity.class, next(query));
		ListView list = result.findViewById(R.id.list_mail_cx);
		// The wait counts only items beyond the header and footer views, so it ends once at least
		// one letter has come from the server.
		TestUtil.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		shadowOf(list).populateItems();
		View row = list.getChildAt(1);
		assertEquals("滨海大道路灯不亮", ((TextView) row.findViewById(R.id.text_mail_cx_name)).getText().toString());

		list.performItemClick(row, 1, 0);
		// The detail screen loads the letter itself, so its title is waited for before the sender,
		// mailbox, content and answer are read.
		MailDetailActivity detail = start(MailDetailActivity.class, next(result));
		TestUtil.waitFor(() -> !text(detail, R.id.text_mail_detail_title).isEmpty());
		assertEquals("李明", text(detail, R.id.text_mail_detail_send));
		assertEquals("市长信箱", text(detail, R.id.text_mail_detail_receiv));
		assertTrue(text(detail, R.id.text_mail_detail_content).startsWith("滨海大道部分路段"));
		assertTrue(text(detail, R.id.text_mail_detail_ans).startsWith("已转市市政市容委处理"));
	}

	/** Each empty or wrong field of the letter stops the send with its own message; reset empties the form. */
	@Test
	public void letterChecks() throws Exception {
		WriteEmailActivity write = writeScreen(start(LeaderEmailActivity.class, new Intent()));
		int[] stops = { R.id.edit_email_name, R.id.edit_email_addr, R.id.edit_email_open, R.id.edit_email_type,
				R.id.edit_email_id, R.id.edit_email_tel, R.id.edit_email_title, R.id.edit_email_content };
		String[] messages = { "请填写姓名", "请填写邮箱地址", "请选择是否公开", "请选择邮件类型", "请填写身份证号码", "请填写联系电话",
				"请填写邮件标题", "请填写邮件内容" };
		// Filling the form and then resetting it proves that reset clears every field, the chooser
		// fields included, to empty text.
		fill(write, 0, "zhangsan@example.com");
		write.findViewById(R.id.image_email_reset).performClick();
		for (int stop : stops)
			assertEquals("", text(write, stop));
		// For each i, the form is reset and filled up to stops[i] but not including it, so that
		// field is the first empty one and the send must toast messages[i]. For example, i = 2
		// leaves the public choice empty and expects its message. stops and messages must keep the
		// order in which the screen checks its fields.
		for (int i = 0; i < stops.length; i++) {
			write.findViewById(R.id.image_email_reset).performClick();
			fill(write, stops[i], "zhangsan@example.com");
			write.findViewById(R.id.image_email_sub).performClick();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
		}
		// fill types over the earlier values, so the form is whole again except for an address
		// with no dot in its domain, which must be refused.
		fill(write, 0, "zhangsan@example");
		write.findViewById(R.id.image_email_sub).performClick();
		assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		fill(write, 0, "zhangsan@example.com");
		// An 18-character number whose check character does not match. The address is valid again
		// here, so the ID check is the one that refuses.
		type(write, R.id.edit_email_id, "110105194912310021");
		write.findViewById(R.id.image_email_sub).performClick();
		assertEquals("请填写正确的身份证号码", ShadowToast.getTextOfLatestToast());
		type(write, R.id.edit_email_id, CARD);
		// Ten digits, one short of a mobile number. CARD is typed back first so the ID check
		// passes and the phone is the field refused.
		type(write, R.id.edit_email_tel, "1380013800");
		write.findViewById(R.id.image_email_sub).performClick();
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
	}

	/** The lookup refuses an empty number or a bad e-mail; a number with another e-mail, or unknown, finds nothing. */
	@Test
	public void lookupChecks() throws Exception {
		// With the number empty, the send is refused by toast before anything else happens.
		MailCxActivity query = start(MailCxActivity.class, new Intent());
		type(query, R.id.edit_mail_cx_yx, "liming@mail.example");
		query.findViewById(R.id.btn_mail_cx).performClick();
		assertEquals("请输入邮件编号！", ShadowToast.getTextOfLatestToast());
		type(query, R.id.edit_mail_cx_no, "SZ20141120001");
		type(query, R.id.edit_mail_cx_yx, "liming@");
		query.findViewById(R.id.btn_mail_cx).performClick();
		assertEquals("请输入正确电子邮箱地址！", ShadowToast.getTextOfLatestToast());
		// Neither refused lookup started a screen, so next gives null.
		assertEquals(null, next(query));

		// The first pair is a known number with another e-mail, the second an unknown number with
		// the right e-mail. In both cases the result screen finds nothing, toasts, and finishes
		// itself, which waitFor watches for.
		for (String[] asked : new String[][] { { "SZ20141120001", "wangfang@mail.example" }, { "SZ19990101999", "liming@mail.example" } }) {
			type(query, R.id.edit_mail_cx_no, asked[0]);
			type(query, R.id.edit_mail_cx_yx, asked[1]);
			query.findViewById(R.id.btn_mail_cx).performClick();
			MailCxResultActivity result = start(MailCxResultActivity.class, next(query));
			TestUtil.waitFor(result::isFinishing);
			assertEquals("没有查到相关数据!", ShadowToast.getTextOfLatestToast());
		}
	}
}
