// Stand-in for xUtils 2's HttpUtils: a small working replacement, written from this app's calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request on a worker thread and reads the body as UTF-8 text. onStart runs on the calling
 * thread; onSuccess or onFailure is posted to the main thread. A status outside 2xx is a failure.
 */
public class HttpUtils {

	/** Worker threads, shared with BitmapUtils; daemons, so they never keep the process alive. */
	static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "xutils-worker");
		thread.setDaemon(true);
		return thread;
	});

	/** No cache is kept: every send goes to the server. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		// The expiry is ignored in this stub, while xUtils 2's HttpUtils keeps it as the time a
		// cached GET answer stays valid.
		return this;
	}

	/**
	 * This send returns nothing, unlike xUtils 2, whose send gives back an HttpHandler through
	 * which the request can be cancelled.
	 */
	@SuppressWarnings("unchecked")
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		WORKERS.execute(() -> {
			String body = null;
			HttpException error = null;
			try {
				HttpURLConnection connection = open(url);
				connection.setRequestMethod(method.name());
				int status = connection.getResponseCode();
				if (status / 100 != 2) {
					error = new HttpException("HTTP " + status, null);
				} else {
					body = new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
				}
				connection.disconnect();
			} catch (Exception e) {
				error = new HttpException(e.toString(), e);
			}
			final String result = body;
			final HttpException failure = error;
			main.post(() -> {
				if (failure != null) {
					callBack.onFailure(failure, failure.getMessage());
				} else {
					callBack.onSuccess(new ResponseInfo<T>((T) result));
				}
			});
		});
	}

	/**
	 * Opens the url as given, except that spaces, control characters and non-ASCII text (callers put
	 * raw query values in) are percent-encoded as UTF-8, so the request line is valid.
	 */
	static HttpURLConnection open(String url) throws IOException {
		StringBuilder encoded = new StringBuilder();
		url.codePoints().forEach(c -> {
			if (c > ' ' && c < 0x7f) {
				encoded.append((char) c);
			} else {
				for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
					encoded.append(String.format("%%%02X", b & 0xff));
				}
			}
		});
		HttpURLConnection connection = (HttpURLConnection) new URL(encoded.toString()).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		return connection;
	}

	static byte[] read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
