package im.fir.sdk.utils;

/**
 * Stand-in for the fir.im crash SDK's request signing (not available here): the digest of the
 * timestamp joined with the app key.
 */
public class SignUtils {
	public static String sign(String timestamp, String key) {
		return HashUtils.hash(timestamp + ":" + key);
	}
}
