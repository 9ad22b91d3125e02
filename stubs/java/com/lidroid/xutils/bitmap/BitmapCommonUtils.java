// Stand-in for xUtils 2's BitmapCommonUtils: a small working replacement, written from this app's calls.
package com.lidroid.xutils.bitmap;

import android.content.Context;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapCommonUtils {

	/** The screen size in pixels. */
	public static BitmapSize getScreenSize(Context context) {
		// Only the width is kept here; xUtils 2 gives width and height.
		return new BitmapSize(context.getResources().getDisplayMetrics().widthPixels);
	}
}
