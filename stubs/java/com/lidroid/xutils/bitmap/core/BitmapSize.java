// Stand-in for xUtils 2's BitmapSize: a small working replacement, written from this app's calls.
package com.lidroid.xutils.bitmap.core;

/** A size in pixels; the app reads only the width. */
public class BitmapSize {

	private final int width;

	/**
	 * Takes only a width, where xUtils 2's BitmapSize takes width and height.
	 */
	public BitmapSize(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}
}
