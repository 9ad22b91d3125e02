package cn.gov.telnebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import hkread.HKReadServer;

/**
 * Starts the server replacement once and points the app at it; lets the main looper run until the
 * answer a screen waits for has arrived.
 */
public class TestUtil {

	private static HKReadServer server;

	public static HKReadServer startServer() throws Exception {
		if (server == null) {
			server = HKReadServer.start(0);
			System.setProperty("telnebex.server", "http://127.0.0.1:" + server.getPort());
		}
		return server;
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
