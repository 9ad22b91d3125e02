// Stand-in for xUtils 2's BitmapDisplayConfig: a small working replacement, written from this app's calls.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/** The drawables BitmapUtils shows while an image loads and when it fails. */
public class BitmapDisplayConfig {

	private Drawable loadingDrawable;
	private Drawable loadFailedDrawable;

	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	public Drawable getLoadFailedDrawable() {
		return loadFailedDrawable;
	}

	public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
		this.loadFailedDrawable = loadFailedDrawable;
	}
}
