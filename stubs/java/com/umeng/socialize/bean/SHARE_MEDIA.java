// Stand-in for the umeng share SDK's SHARE_MEDIA: a plain type, written from this app's calls.
package com.umeng.socialize.bean;

/** A share platform. */
public enum SHARE_MEDIA {
	/**
	 * Only these two here; the umeng SDK lists many more platforms.
	 */
	WEIXIN, WEIXIN_CIRCLE
}
