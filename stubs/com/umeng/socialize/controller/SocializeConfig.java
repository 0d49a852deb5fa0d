package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng social SDK's service config (not available here): the platforms shown in
 * the share panel and the single-sign-on handler.
 */
public class SocializeConfig {
	List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.values());
	private UMSsoHandler ssoHandler;

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = Arrays.asList(platforms);
	}

	public void setSsoHandler(UMSsoHandler handler) {
		this.ssoHandler = handler;
	}

	/** The one handler set; it is the only sign-in that can start an activity for a result. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		// requestCode is ignored here, while the Umeng config picks the handler by request code.
		return ssoHandler;
	}
}
