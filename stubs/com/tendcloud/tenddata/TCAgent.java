package com.tendcloud.tenddata;

import android.app.Activity;

/**
 * Stand-in for the TalkingData analytics SDK (not available here): session events go nowhere.
 */
public class TCAgent {
	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
