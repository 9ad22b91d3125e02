// Stand-in for xUtils 2's ResponseInfo: a small working replacement, written from this app's calls.
package com.lidroid.xutils.http;

/** The answer of a successful request: its body as text. */
public class ResponseInfo<T> {

	public final T result;

	/**
	 * Only the result here; xUtils 2 also gives the status code and headers.
	 */
	public ResponseInfo(T result) {
		this.result = result;
	}
}
