/*
 * Writes a message to the Android log at error priority under the tag test.
 */
package cn.gov.telnebex.util;

import android.util.Log;

public class LogUtil {
	public static void Print(String string) {
		Log.e("test", string);
	}
}
