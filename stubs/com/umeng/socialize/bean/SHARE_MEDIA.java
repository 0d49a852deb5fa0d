package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's platform list (not available here): the platforms the app
 * shares to and signs in with.
 */
public enum SHARE_MEDIA {
	/**
	 * The Umeng enum lists more platforms than these five.
	 */
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
