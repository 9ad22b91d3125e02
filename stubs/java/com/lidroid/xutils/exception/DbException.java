// Stand-in for xUtils 2's DbException: a small working replacement, written from this app's calls.
package com.lidroid.xutils.exception;

/** A DbUtils call that failed; the cause is the SQL or reflection error. */
public class DbException extends Exception {

	/**
	 * Only this constructor here; xUtils 2's DbException also takes a message.
	 */
	public DbException(Throwable cause) {
		super(cause);
	}
}
