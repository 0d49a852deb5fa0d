package shop;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in shop server: the voucher calls. Vouchers are kept per user (uid) with their status
 * (0 unused, 1 under review, 2 paid back, other refused); claim codes come from the seed.
 */
public class VoucherApi {

	/** Every user's vouchers, oldest first, as the app's VoucherItem reads them. */
	static List<JsonObject> vouchers;
	/** Claim codes: snnum, title, yuan, endtime, used. */
	static List<JsonObject> codes;

	static void register(final ShopServer server) {
		JsonObject seed = server.seed("vouchers");
		vouchers = ShopServer.objects(seed.getAsJsonArray("vouchers"));
		codes = ShopServer.objects(seed.getAsJsonArray("codes"));
		// a user's vouchers, newest first, optionally of one status, in pages of 10
		server.on("quan", req -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject voucher : vouchers) {
				if (voucher.get("uid").getAsString().equals(req.param("uid"))
						&& (req.param("status").isEmpty() || voucher.get("status").getAsString().equals(req.param("status")))) {
					found.add(0, voucher);
				}
			}
			return ShopServer.page(found, Math.max(req.intParam("page", 1), 1), 10).toString();
		});
		// the number of vouchers a user has (the app compares it with the count it saw before)
		server.on("quannum", req -> {
			int count = 0;
			for (JsonObject voucher : vouchers) {
				if (voucher.get("uid").getAsString().equals(req.param("uid"))) {
					count++;
				}
			}
			return server.answer(1, count);
		});
		// using an unused voucher: the Taobao order and Alipay name go to review
		server.on("quan_msg", req -> {
			JsonObject voucher = find(req.param("uid"), req.param("id"));
			if (voucher == null) {
				return server.answer(0, "抵用券不存在");
			}
			if (!"0".equals(voucher.get("status").getAsString())) {
				return server.answer(0, "该抵用券已使用");
			}
			if (voucher.get("endtime").getAsLong() * 1000 <= System.currentTimeMillis()) {
				return server.answer(0, "该抵用券已过期");
			}
			if (req.param("ordernum").isEmpty() || req.param("taoname").isEmpty()) {
				return server.answer(0, "订单号和支付宝不得为空");
			}
			voucher.addProperty("ordernum", req.param("ordernum"));
			voucher.addProperty("taoname", req.param("taoname"));
			voucher.addProperty("status", "1");
			voucher.addProperty("updatetime", String.valueOf(System.currentTimeMillis() / 1000));
			return server.answer(1, "提交成功，请等待审核");
		});
		// claiming a voucher by its code; each code works once
		server.on("lin", req -> {
			if (!server.users.containsKey(req.param("uid"))) {
				return server.answer(0, "请先登录");
			}
			for (JsonObject code : codes) {
				if (code.get("snnum").getAsString().equals(req.param("snnum").trim())) {
					if (code.get("used").getAsBoolean()) {
						return server.answer(0, "该抵用券已被领取");
					}
					code.addProperty("used", true);
					give(req.param("uid"), code.get("title").getAsString(), code.get("yuan").getAsString(),
							code.get("endtime").getAsString());
					return server.answer(1, "领取成功");
				}
			}
			return server.answer(0, "抵用券号不存在");
		});
	}

	/** Gives a user a new unused voucher (a claim, or the shop handing one out). */
	public static JsonObject give(String uid, String title, String yuan, String endtime) {
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject voucher = new JsonObject();
		voucher.addProperty("id", String.valueOf(vouchers.isEmpty() ? 1
				: vouchers.get(vouchers.size() - 1).get("id").getAsInt() + 1));
		voucher.addProperty("uid", uid);
		voucher.addProperty("title", title);
		voucher.addProperty("ordernum", "");
		voucher.addProperty("msg", "");
		voucher.addProperty("status", "0");
		voucher.addProperty("taoname", "");
		voucher.addProperty("addtime", now);
		voucher.addProperty("updatetime", now);
		voucher.addProperty("endtime", endtime);
		voucher.addProperty("yuan", yuan);
		vouchers.add(voucher);
		return voucher;
	}

	private static JsonObject find(String uid, String id) {
		for (JsonObject voucher : vouchers) {
			if (voucher.get("uid").getAsString().equals(uid) && voucher.get("id").getAsString().equals(id)) {
				return voucher;
			}
		}
		return null;
	}
}
