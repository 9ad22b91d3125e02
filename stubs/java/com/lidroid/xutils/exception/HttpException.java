// Stand-in for xUtils 2's HttpException: a small working replacement, written from this app's calls.
package com.lidroid.xutils.exception;

/** A request that failed: a status outside 2xx, or the error that stopped it. */
public class HttpException extends Exception {

	/**
	 * No status code is kept here, unlike xUtils 2, whose HttpException carries it as its
	 * exception code.
	 */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
