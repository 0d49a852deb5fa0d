/*
 * Opens the Umeng share panel with a chosen set of platforms and handles the result when a share
 * finishes. Each result is logged, and a status of 200 starts a background service with a type
 * code for the platform group. One instance is kept in a static field: newInstance creates it on
 * the first call and replaces its context on every call. sendShareData later uses that context to
 * start the service. The share content is set once, when the instance is built.
 */
package com.xm.weigan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.xm.weigan.database.service.SendShareSuccessService;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;

public class ShareController {
	private static ShareController mShare;
	private Context mContext;
	private Intent intent;
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private ShareController() {
		Utils.setShareContent(mController, "http://app.example/share");
	}

	/**
	 * The context from the latest call wins: after newInstance(a) and then newInstance(b), a
	 * success from a share opened earlier still starts the service through b.
	 */
	public static final ShareController newInstance(Context context) {
		if (mShare == null) {
			mShare = new ShareController();
		}
		mShare.mContext = context;
		return mShare;
	}

	public void startShare(Activity activity) {
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);
		mController.openShare(activity, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
				F.makeLog("share start");
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int status,
					SocializeEntity entity) {
				parseShareResult(platform, status, entity);
			}
		});
	}

	/**
	 * This is the same as startShare, but the panel leaves out Sina.
	 */
	public void startWXShare(Activity activity) {
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		mController.openShare(activity, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int status,
					SocializeEntity entity) {
				parseShareResult(platform, status, entity);
			}
		});
	}

	private void parseShareResult(SHARE_MEDIA platform, int status,
			SocializeEntity entity) {
		F.makeLog("share complete");
		// These platform checks only write logs; the result itself is decided further down.
		if (SHARE_MEDIA.WEIXIN == platform) {
			F.makeLog("share to weixin complete");
		}
		if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
			F.makeLog("share to weixin circle complete");
		}
		if (SHARE_MEDIA.QQ == platform) {
			F.makeLog("share to qq complete");
		}
		if (SHARE_MEDIA.QZONE == platform) {
			F.makeLog("share to qZone complete");
		}
		// Only status 200 counts as success. WeChat and WeChat Moments send type "40", QQ and
		// Qzone send "41", and any other platform, Sina included, sends nothing.
		if (status == 200) {
			F.makeLog("share success");
			if (SHARE_MEDIA.WEIXIN == platform
					|| SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
				sendShareData("40");
			} else if (SHARE_MEDIA.QQ == platform
					|| SHARE_MEDIA.QZONE == platform) {
				sendShareData("41");
			}
		} else {
			F.makeLog("share failure");
		}
	}

	private void sendShareData(String type) {
		// The intent goes to the context last given to newInstance, and the code travels as its
		// "type" extra.
		intent = new Intent(mContext, SendShareSuccessService.class);
		intent.putExtra("type", type);
		mContext.startService(intent);
	}
}
