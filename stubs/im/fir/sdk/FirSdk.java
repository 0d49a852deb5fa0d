package im.fir.sdk;

import android.content.Context;

import im.fir.sdk.crash.CrashHandler;

/**
 * Stand-in for the fir.im crash SDK's entry point (not available here; the SDK's crash package
 * is the app's own). init installs the crash handler. GENERAL_KEY, the app's key sent with each
 * report, is the setting fir.general_key (a JVM system property).
 */
public class FirSdk {
	public static String GENERAL_KEY;

	public static void init(Context context) {
		GENERAL_KEY = System.getProperty("fir.general_key", "");
		new CrashHandler(context);
	}
}
