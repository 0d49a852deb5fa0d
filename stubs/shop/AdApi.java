package shop;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in shop server: seller ad applications (bsearch, bm_log, baoming) and paid ad slots (ad),
 * seeded from seed/ads.json. Review status: 1 passed, 2 rejected, 3 in review; a passed
 * application is on the shelf (up) between its start and end time and off it (down) after.
 */
class AdApi {

	private static final int PAGE_SIZE = 10;

	static void register(final ShopServer server) {
		JsonObject seed = server.seed("ads");
		final List<JsonObject> applications = ShopServer.objects(seed.getAsJsonArray("applications"));
		final List<JsonObject> slots = ShopServer.objects(seed.getAsJsonArray("slots"));

		// One application by its Taobao ID; a short body when none has it.
		server.on("bsearch", req -> {
			for (JsonObject app : applications) {
				if (app.get("product_id").getAsString().equals(req.param("product_id"))) {
					return app.toString();
				}
			}
			return "null";
		});

		// The user's application counts by state, as strings.
		server.on("bm_log", req -> {
			JsonObject counts = new JsonObject();
			for (String q : new String[] { "all", "ing", "yes", "no", "up", "down" }) {
				counts.addProperty(q, String.valueOf(ofUser(applications, req.param("uid"), q).size()));
			}
			return counts.toString();
		});

		// One page of the user's applications in a state (q empty: all), newest first.
		server.on("baoming", req -> {
			String q = req.param("q");
			return ShopServer.page(ofUser(applications, req.param("uid"), q.isEmpty() ? "all" : q),
					req.intParam("page", 1), PAGE_SIZE).toString();
		});

		// One page of the user's ad slots, newest first.
		server.on("ad", req -> ShopServer.page(ofUser(slots, req.param("uid"), "all"), req.intParam("page", 1), PAGE_SIZE)
				.toString());
	}

	private static List<JsonObject> ofUser(List<JsonObject> all, String uid, String q) {
		long now = System.currentTimeMillis() / 1000;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject item : all) {
			if (!item.get("uid").getAsString().equals(uid)) {
				continue;
			}
			String status = item.get("status").getAsString();
			boolean passed = status.equals("1");
			boolean match;
			switch (q) {
			case "ing":
				match = status.equals("3");
				break;
			case "yes":
				match = passed;
				break;
			case "no":
				match = status.equals("2");
				break;
			case "up":
				match = passed && item.get("starttime").getAsLong() <= now && now <= item.get("endtime").getAsLong();
				break;
			case "down":
				match = passed && item.get("endtime").getAsLong() < now;
				break;
			default:
				match = q.equals("all");
			}
			if (match) {
				found.add(item);
			}
		}
		found.sort(Comparator.comparing((JsonObject item) -> item.get("createtime").getAsLong()).reversed());
		return found;
	}
}
