/*
 * Picks the directory files are kept in, falling back from external to internal app storage.
 */
package cn.gov.telnebex.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
	/**
	 * The app's own files directory on external storage, where the downloaded update is kept, or
	 * the internal one when external storage is not available.
	 */
	public static String getPackagePath(Context context) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir gives null when shared storage is not available.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath();
	}
}
