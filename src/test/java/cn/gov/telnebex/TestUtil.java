/*
 * Shared helpers for the Robolectric tests. startServer starts one HKReadServer per JVM and points
 * the app at it through the telnebex.server system property. waitFor runs the main looper until a
 * condition holds or ten seconds pass. start, next, text and type build screens, take the intent a
 * screen started, and read or set a view's text. The server and its port are static, so every test
 * class in one run shares them.
 */
package cn.gov.telnebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hkread.HKReadServer;

/**
 * Starts the server replacement once and points the app at it; lets the main looper run until the
 * answer a screen waits for has arrived; starts, reads and fills screens as a user would.
 */
public class TestUtil {

	private static HKReadServer server;
	private static int port;

	public static HKReadServer startServer() throws Exception {
		if (server == null) {
			// On the first call port is still 0. Afterwards the kept port is passed again, so a
			// restart after stopServer asks for the same port and the URL in the property stays
			// right.
			server = HKReadServer.start(port);
			port = server.getPort();
			System.setProperty("telnebex.server", "http://127.0.0.1:" + port);
		}
		return server;
	}

	/** Stops the server, so that requests fail until startServer brings it back on the same port. */
	public static void stopServer() {
		// Requires a started server, since server is null otherwise.
		server.stop();
		server = null;
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Ten seconds in all. Each round runs the tasks queued on the main looper, then sleeps 20
		// ms so that background threads can post their answers to it.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The condition is asked once more after the loop, so a wait that ran out of time fails
		// with "timed out" unless the condition has just become true.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Waits until the progress dialog of the last request has closed. */
	public static void answered() throws InterruptedException {
		// Assumes a dialog has already been shown, since getLatestDialog would otherwise give
		// null.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, postCreate and resume, so its layout is
		// ready on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static Intent next(Activity activity) {
		// Takes one intent off the activity's queue of started intents, so each call returns the
		// next one, and null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The text of view id in each row a list shows, without its header and footer. */
	public static List<String> rows(ListView list, int id) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Runs from the header count to the count minus the footers. For example, 1 header, 5
		// items and 1 footer read positions 1 to 3. Each row view is made afresh by the adapter
		// rather than taken from the list's children.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
		}
		return rows;
	}
}
