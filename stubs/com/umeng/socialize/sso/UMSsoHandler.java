package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK's single-sign-on handler (not available here). There is no
 * platform app to sign in through, so an activity result hands it nothing to do.
 */
public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
