// Stand-in for xUtils 2's RequestCallBack: a small working replacement, written from this app's calls.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * What HttpUtils.send reports: onStart on the calling thread before the request, then onSuccess or
 * onFailure on the main thread. onLoading is never called.
 */
public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	/**
	 * xUtils 2's RequestCallBack also has onCancelled, absent here.
	 */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
