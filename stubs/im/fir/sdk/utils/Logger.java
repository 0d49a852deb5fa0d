package im.fir.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the fir.im crash SDK's logger (not available here): writes to the Android log.
 */
public class Logger {
	private static final String TAG = "FirSdk";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
