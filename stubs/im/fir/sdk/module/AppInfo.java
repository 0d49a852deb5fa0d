package im.fir.sdk.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fir.im crash SDK's app part of a crash report (not available here).
 */
public class AppInfo {
	public static String packageName;
	public static String versionCode;
	public static String version;

	public static JSONObject toJson() throws JSONException {
		JSONObject app = new JSONObject();
		app.put("package_name", packageName);
		app.put("version_code", versionCode);
		app.put("version", version);
		return app;
	}
}
