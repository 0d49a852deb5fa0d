package im.fir.sdk.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fir.im crash SDK's crash part of a crash report (not available here).
 */
public class CrashInfo {
	public static String exceptionText;
	public static String stackTrace;
	public static String hash;

	public static JSONObject toJson() throws JSONException {
		JSONObject crash = new JSONObject();
		crash.put("exception", exceptionText);
		crash.put("stack_trace", stackTrace);
		crash.put("hash", hash);
		return crash;
	}
}
