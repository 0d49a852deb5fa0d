package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's callback interfaces (not available here): share result,
 * sign-in (OAuth) result and account info result.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		/** status 200 means shared. */
		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}

	public interface UMAuthListener {
		void onStart(SHARE_MEDIA platform);

		void onError(SocializeException e, SHARE_MEDIA platform);

		/** value holds the platform's "uid". */
		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}

	public interface UMDataListener {
		void onStart();

		/** status 200 with the account's fields (uid, screen_name or openid, nickname). */
		void onComplete(int status, Map<String, Object> info);
	}
}
