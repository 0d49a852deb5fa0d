package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in shop server: the points calls. The point records are the server's shared pointLog; the
 * gifts (id, title, cid, jifen, num, img) and the older records come from seed/points.json.
 */
class PointsApi {

	static void register(final ShopServer server) {
		JsonObject seed = server.seed("points");
		final List<JsonObject> gifts = ShopServer.objects(seed.getAsJsonArray("gifts"));
		server.pointLog.addAll(ShopServer.objects(seed.getAsJsonArray("records")));
		// every exchange, oldest first
		final List<JsonObject> exchanges = new ArrayList<JsonObject>();

		// a user's point records, newest first, in pages of 18 (the detail screen stops below 18)
		server.on("jifen", req -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject record : server.pointLog) {
				if (record.get("uid").getAsString().equals(req.param("uid"))) {
					found.add(0, record);
				}
			}
			return page(found, req.intParam("page", 1), 18);
		});
		// the gifts of one cid (empty cid: all), in pages of 10
		server.on("huan", req -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject gift : gifts) {
				if (req.param("cid").isEmpty() || gift.get("cid").getAsString().equals(req.param("cid"))) {
					found.add(gift);
				}
			}
			return page(found, req.intParam("page", 1), 10);
		});
		// exchanging a gift: points and stock must cover it; the exchange waits for review
		server.on("huansub", req -> {
			String uid = req.param("uid");
			JsonObject user = server.users.get(uid);
			if (user == null) {
				return server.answer(0, "用户不存在");
			}
			JsonObject gift = null;
			for (JsonObject g : gifts) {
				if (g.get("id").getAsString().equals(req.param("id"))) {
					gift = g;
				}
			}
			if (gift == null) {
				return server.answer(0, "礼品不存在");
			}
			int num = Math.max(req.intParam("num", 1), 1);
			int cost = gift.get("jifen").getAsInt() * num;
			if (gift.get("num").getAsInt() < num) {
				return server.answer(0, "库存不足");
			}
			if (user.get("jifen").getAsInt() < cost) {
				return server.answer(0, "积分不足，兑换失败");
			}
			server.addPoints(uid, -cost, "兑换" + gift.get("title").getAsString());
			gift.addProperty("num", gift.get("num").getAsInt() - num);
			JsonObject exchange = new JsonObject();
			exchange.addProperty("uid", uid);
			exchange.addProperty("title", gift.get("title").getAsString());
			exchange.addProperty("jifen", cost);
			exchange.addProperty("addtime", System.currentTimeMillis() / 1000);
			exchange.addProperty("status", "审核中");
			exchange.addProperty("address", req.param("address"));
			exchange.addProperty("realname", req.param("realname"));
			exchange.addProperty("mobile", req.param("mobile"));
			exchange.addProperty("alipay", req.param("alipay"));
			exchange.addProperty("qq", req.param("qq"));
			exchange.addProperty("content", req.param("content"));
			exchanges.add(exchange);
			return server.answer(1, "兑换成功，请等待审核");
		});
		// a user's exchanges, newest first ("[]" when none)
		server.on("huanlog", req -> {
			JsonArray found = new JsonArray();
			for (int i = exchanges.size() - 1; i >= 0; i--) {
				if (exchanges.get(i).get("uid").getAsString().equals(req.param("uid"))) {
					found.add(exchanges.get(i));
				}
			}
			return found.toString();
		});
	}

	/** A page below 1 answers page 1. */
	private static String page(List<JsonObject> list, int page, int size) {
		return ShopServer.page(list, Math.max(page, 1), size).toString();
	}
}
