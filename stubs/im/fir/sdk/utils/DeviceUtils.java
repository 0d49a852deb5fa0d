package im.fir.sdk.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fir.im crash SDK's device description (not available here): the device's
 * model and system version for a crash report.
 */
public class DeviceUtils {
	public static JSONObject getDeviceInfo(Context context) throws JSONException {
		JSONObject device = new JSONObject();
		device.put("manufacturer", Build.MANUFACTURER);
		device.put("model", Build.MODEL);
		device.put("os_version", Build.VERSION.RELEASE);
		device.put("sdk_int", Build.VERSION.SDK_INT);
		return device;
	}
}
