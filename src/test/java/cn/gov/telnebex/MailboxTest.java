package cn.gov.telnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.telnebex.bean.LeaderEmailBean;

/**
 * The mayor's mailbox: writing a letter (job 17), looking it up (job 18), and the checks both rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {

	private static final String CARD = "11010519491231002X";

	@Before
	public void setUp() throws Exception {
		TestUtil.startServer();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps a field that opens a chooser, then the choice. */
	private static void choose(Activity activity, int field, int choice) {
		activity.findViewById(field).performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
	}

	/** Fills the letter form as far as the field before the one with id stop (0 fills all). */
	private static void fill(WriteEmailActivity write, int stop, String email) {
		int[] ids = { R.id.edit_email_name, R.id.edit_email_addr, R.id.edit_email_open, R.id.edit_email_type,
				R.id.edit_email_id, R.id.edit_email_tel, R.id.edit_email_title, R.id.edit_email_content };
		String[] values = { "张三", email, null, null, CARD, "13800138000", "路灯不亮", "某路段路灯夜间不亮" };
		for (int i = 0; i < ids.length && ids[i] != stop; i++) {
			if (ids[i] == R.id.edit_email_open) {
				choose(write, ids[i], R.id.text_email_notopen);
			} else if (ids[i] == R.id.edit_email_type) {
				choose(write, ids[i], R.id.text_email_type3);
			} else {
				type(write, ids[i], values[i]);
			}
		}
	}

	private static WriteEmailActivity writeScreen(LeaderEmailActivity mailboxes) throws Exception {
		ListView list = mailboxes.findViewById(R.id.list_email);
		TestUtil.waitFor(() -> list.getAdapter().getCount() >= 2);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(0), 0, 0);
		WriteEmailActivity write = start(WriteEmailActivity.class, next(mailboxes));
		LeaderEmailBean bean = (LeaderEmailBean) write.getIntent().getSerializableExtra(WriteEmailActivity.EXR_LEADER_EMAIL);
		assertEquals(bean.getName(), text(write, R.id.text_email_name));
		return write;
	}

	/** Job 17: a mailbox, the filled form, the receipt with the letter number, copied. */
	@Test
	public void writeLetter() throws Exception {
		LeaderEmailActivity mailboxes = start(LeaderEmailActivity.class, new Intent());
		mailboxes.findViewById(R.id.btn_email_lc).performClick();
		Activity guide = start(EmailGuaidActivity.class, next(mailboxes));
		assertEquals("办理流程", text(guide, R.id.text_title));
		assertTrue(guide.getString(R.string.email_tip).contains("信件查询"));

		WriteEmailActivity write = writeScreen(mailboxes);
		fill(write, 0, "zhangsan@example.com");
		write.findViewById(R.id.image_email_sub).performClick();
		TestUtil.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_email_copy) != null);
		Dialog receipt = ShadowDialog.getLatestDialog();
		String content = ((TextView) receipt.findViewById(R.id.text_email_content)).getText().toString();
		String number = content.replaceAll("(?s).*编号：(.*?)）.*", "$1");
		assertTrue(content, !number.isEmpty() && !number.equals(content));

		receipt.findViewById(R.id.text_email_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) write.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(number, clipboard.getText().toString());
		assertTrue(write.isFinishing());
	}

	// (job 18 and the rule tests follow once the server's letter store is known)
}
