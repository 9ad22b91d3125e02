/*
 * Converts dp to pixels for sizes set in code.
 */
package cn.gov.telnebex.util;

import android.content.Context;

public class DisplayUtil {
	/**
	 * Converts dp to pixels at the screen's density, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// giving 5.
		return (int) (dipValue * scale + 0.5f);
	}
}
