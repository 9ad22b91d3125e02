// Stand-in for xUtils 2's BitmapUtils: a small working replacement, written from this app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows an image from a url: the loading drawable at once, the decoded image when the worker thread
 * has fetched it, or the load-failed drawable. Nothing is cached.
 */
public class BitmapUtils {

	/** The url each view waits for, so a view a list reuses shows only its latest image. */
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();
	private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

	/**
	 * The context is ignored here; xUtils' BitmapUtils uses it to place its disk cache.
	 */
	public BitmapUtils(Context context) {
	}

	public void display(ImageView view, String url) {
		display(view, url, defaultConfig);
	}

	public void display(final ImageView view, final String url, final BitmapDisplayConfig config) {
		WANTED.put(view, url);
		if (url == null) {
			view.setImageDrawable(config.getLoadFailedDrawable());
			return;
		}
		view.setImageDrawable(config.getLoadingDrawable());
		final Handler main = new Handler(Looper.getMainLooper());
		HttpUtils.WORKERS.execute(() -> {
			Bitmap bitmap = null;
			try {
				HttpURLConnection connection = HttpUtils.open(url);
				if (connection.getResponseCode() / 100 == 2) {
					byte[] data = HttpUtils.read(connection.getInputStream());
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
				connection.disconnect();
			} catch (Exception e) {
				bitmap = null;
			}
			final Bitmap result = bitmap;
			main.post(() -> {
				if (!url.equals(WANTED.get(view))) {
					return;
				}
				WANTED.remove(view);
				if (result != null) {
					view.setImageBitmap(result);
				} else {
					view.setImageDrawable(config.getLoadFailedDrawable());
				}
			});
		});
	}
}
