package shop;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in shop server: share reports (act=fenxiang: a WeChat (type 40) or QQ (type 41) share
 * earns points) and the crash report endpoint that ApiClient posts to (path /api/crash).
 */
public class ReportApi {

	static final int SHARE_POINTS = 10;

	/** Share reports, oldest first: uid, type, addtime. */
	public static final List<JsonObject> shares = new ArrayList<JsonObject>();
	/** Crash reports by request_id. */
	public static final Map<String, JsonObject> crashes = new LinkedHashMap<String, JsonObject>();

	/**
	 * Clears the static share and crash stores, so each registration starts empty.
	 */
	static void register(final ShopServer server) {
		shares.clear();
		crashes.clear();

		server.on("fenxiang", req -> {
			String uid = req.param("uid");
			String type = req.param("type");
			if (!server.users.containsKey(uid)) {
				return server.answer(0, "用户不存在");
			}
			if (!type.equals("40") && !type.equals("41")) {
				return server.answer(0, "分享类型错误");
			}
			JsonObject share = new JsonObject();
			share.addProperty("uid", uid);
			share.addProperty("type", type);
			share.addProperty("addtime", System.currentTimeMillis() / 1000);
			shares.add(share);
			server.addPoints(uid, SHARE_POINTS, type.equals("40") ? "分享到微信" : "分享到QQ");
			return server.answer(1, "分享成功，积分+" + SHARE_POINTS);
		});

		server.onPath("/api/crash", req -> {
			JsonObject report;
			try {
				report = server.gson.fromJson(req.body, JsonObject.class);
			} catch (JsonParseException e) {
				report = null;
			}
			JsonObject answer = new JsonObject();
			// A body that is not JSON, or that has no request_id, gets an errors field. A repeated
			// request_id is not stored again.
			if (report == null || !report.has("request_id")) {
				answer.addProperty("errors", "request_id missing");
			} else if (crashes.containsKey(report.get("request_id").getAsString())) {
				answer.addProperty("errors", "request_id repeated");
			} else {
				crashes.put(report.get("request_id").getAsString(), report);
				answer.addProperty("status", "ok");
			}
			return answer.toString();
		});
	}
}
