// Stand-in for the umeng share SDK's SocializeListeners: a plain type, written from this app's calls.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Only SnsPostListener here; the umeng SDK's class holds other listeners too.
 */
public class SocializeListeners {

	/** Told when a share starts and when it ends, with its status code. */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
	}
}
