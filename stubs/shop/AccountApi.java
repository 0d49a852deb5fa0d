package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in shop server: the act= calls of one area (see ShopServer). */
class AccountApi {

	static final String SIGN = "每日签到";

	/**
	 * Loads the seeded accounts into the server's users map before any handler runs. Later
	 * handlers read and change that map, and sign also reads server.pointLog.
	 */
	static void register(final ShopServer server) {
		JsonObject seeded = server.seed("account").getAsJsonObject("users");
		for (String uid : seeded.keySet()) {
			server.users.put(uid, seeded.getAsJsonObject(uid));
		}

		server.on("register_android", req -> {
			String name = req.param("username");
			if (name.isEmpty() || req.param("password").isEmpty()) {
				return server.answer(0, "用户名和密码不能为空");
			}
			if (findUid(server, "ddusername", name) != null) {
				return server.answer(0, "该邮箱已被注册");
			}
			JsonObject user = newUser(name, req.param("password"));
			user.addProperty("email", name);
			return server.answer(1, addUser(server, user));
		});

		server.on("login", req -> {
			String uid = findUid(server, "ddusername", req.param("username"));
			if (uid == null || !server.users.get(uid).get("password").getAsString().equals(req.param("password"))) {
				return server.answer(0, "用户名或密码错误");
			}
			return server.answer(1, uid);
		});

		// third-party sign-in: the platform's account id logs in, or makes an account the first time
		server.on("reglogin_a", req -> {
			String web = req.param("web");
			String webid = req.param("webid");
			if (web.isEmpty() || webid.isEmpty()) {
				return server.answer(0, "授权信息错误");
			}
			for (String uid : server.users.keySet()) {
				JsonObject user = server.users.get(uid);
				if (user.has("webid") && web.equals(user.get("web").getAsString())
						&& webid.equals(user.get("webid").getAsString())) {
					return server.answer(1, uid);
				}
			}
			JsonObject user = newUser(req.param("webname"), "");
			user.addProperty("web", web);
			user.addProperty("webid", webid);
			return server.answer(1, addUser(server, user));
		});

		server.on("user", req -> {
			JsonObject user = server.users.get(req.param("uid"));
			if (user == null) {
				return server.answer(0, "用户不存在");
			}
			JsonObject msg = new JsonObject();
			msg.addProperty("uid", req.param("uid"));
			for (String key : new String[] { "ddusername", "email", "qq", "mobile", "realname", "alipay" }) {
				msg.add(key, user.get(key));
			}
			msg.addProperty("jifen", user.get("jifen").getAsString());
			return server.answer(1, msg);
		});

		server.on("userinfo", req -> {
			JsonObject user = server.users.get(req.param("uid"));
			if (user == null) {
				return server.answer(0, "用户不存在");
			}
			if (!req.param("email").isEmpty() && !req.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return server.answer(0, "邮箱格式错误");
			}
			for (String key : new String[] { "email", "qq", "mobile" }) {
				if (req.params.containsKey(key)) {
					user.addProperty(key, req.param(key));
				}
			}
			return server.answer(1, "修改成功");
		});

		// daily check-in: 10 points, once per calendar day (read from the shared point log)
		server.on("sign", req -> {
			String uid = req.param("uid");
			if (!server.users.containsKey(uid)) {
				return server.answer(0, "用户不存在");
			}
			String today = day(System.currentTimeMillis() / 1000);
			for (JsonObject record : server.pointLog) {
				if (uid.equals(record.get("uid").getAsString()) && SIGN.equals(record.get("content").getAsString())
						&& today.equals(day(record.get("addtime").getAsLong()))) {
					return server.answer(0, "今天已经签到过了，明天再来吧");
				}
			}
			server.addPoints(uid, 10, SIGN);
			return server.answer(1, "签到成功，积分+10");
		});
	}

	/**
	 * Day boundaries follow the JVM's default time zone.
	 */
	private static String day(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}

	private static String findUid(ShopServer server, String key, String value) {
		for (String uid : server.users.keySet()) {
			JsonElement field = server.users.get(uid).get(key);
			if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
				return uid;
			}
		}
		return null;
	}

	/** A new account as the app finds one unset: qq null, mobile 0, no points. */
	private static JsonObject newUser(String name, String password) {
		JsonObject user = new JsonObject();
		user.addProperty("ddusername", name);
		user.addProperty("password", password);
		user.addProperty("email", "");
		user.add("qq", JsonNull.INSTANCE);
		user.addProperty("mobile", "0");
		user.addProperty("realname", "");
		user.addProperty("alipay", "");
		user.addProperty("jifen", 0);
		return user;
	}

	/**
	 * A new id is one above the largest numeric id, so every key in users must parse as an
	 * integer. With no users, the first id is 1.
	 */
	private static String addUser(ShopServer server, JsonObject user) {
		int max = 0;
		for (String uid : server.users.keySet()) {
			max = Math.max(max, Integer.parseInt(uid));
		}
		String uid = String.valueOf(max + 1);
		server.users.put(uid, user);
		return uid;
	}
}
