package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's share and sign-in service (not available here). No platform
 * can be reached, so a share reports "not shared" and a sign-in is cancelled, unless a test has
 * set the result with setShareResult / setAccount.
 */
public class UMSocialService {
	private static SHARE_MEDIA sharedTo;
	private static int shareStatus;
	private static final Map<SHARE_MEDIA, Map<String, Object>> accounts = new HashMap<SHARE_MEDIA, Map<String, Object>>();

	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	/** Test setting: the next shares pick this platform and end with this status (200 = shared). */
	public static void setShareResult(SHARE_MEDIA platform, int status) {
		sharedTo = platform;
		shareStatus = status;
	}

	/**
	 * Test setting: signing in with this platform succeeds as this account (WeChat answers openid
	 * and nickname, the others uid and screen_name); null id clears it, and a null name lets the
	 * sign-in pass but the account info fetch fail.
	 */
	public static void setAccount(SHARE_MEDIA platform, String id, String name) {
		if (id == null) {
			accounts.remove(platform);
			return;
		}
		Map<String, Object> info = new HashMap<String, Object>();
		boolean wx = platform == SHARE_MEDIA.WEIXIN;
		info.put(wx ? "openid" : "uid", id);
		info.put(wx ? "nickname" : "screen_name", name);
		accounts.put(platform, info);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.shareContent = content;
	}

	/** Opens the share panel; the user picks the set platform, or leaves without sharing. */
	public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
		// Answers at once on the calling thread without showing anything, whereas the Umeng
		// service opens a share panel and reports back when the user is done.
		listener.onStart();
		if (sharedTo != null && config.platforms.contains(sharedTo)) {
			listener.onComplete(sharedTo, shareStatus, new SocializeEntity());
		} else {
			listener.onComplete(config.platforms.get(0), 40000, new SocializeEntity());
		}
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		// Answers straight from the accounts map, whereas the Umeng service sends the user through
		// the platform's own authorization.
		listener.onStart(platform);
		Map<String, Object> info = accounts.get(platform);
		if (info == null) {
			listener.onCancel(platform);
			return;
		}
		Bundle value = new Bundle();
		value.putString("uid", String.valueOf(info.containsKey("uid") ? info.get("uid") : info.get("openid")));
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> info = accounts.get(platform);
		boolean found = info != null && !info.containsValue(null);
		listener.onComplete(found ? 200 : 40000, found ? new HashMap<String, Object>(info) : null);
	}
}
