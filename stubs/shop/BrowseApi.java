package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in shop server: the product lists and the home banners, seeded from seed/browse.json.
 * Lists answer a plain JSON array of 10 products a page; a page past the end answers "[]", the
 * short body the app's screens take as the end. A product's price is its promotion_price unless
 * that is "0.00".
 */
class BrowseApi {

	static final int PAGE_SIZE = 10;

	static void register(final ShopServer server) {
		JsonObject seed = server.seed("browse");
		final List<JsonObject> products = ShopServer.objects(seed.getAsJsonArray("products"));
		final JsonArray banners = seed.getAsJsonArray("banners");

		// Banners in their sort order.
		server.on("banner", req -> {
			List<JsonElement> list = new ArrayList<JsonElement>();
			banners.forEach(list::add);
			list.sort(Comparator.comparingInt(b -> b.getAsJsonObject().get("sort").getAsInt()));
			return server.gson.toJson(list);
		});

		// Home page: every product.
		server.on("index", req -> page(products, p -> true, null, req));
		// A category (cid empty: all of them).
		server.on("list", req -> {
			String cid = req.param("cid");
			return page(products, p -> cid.isEmpty() || p.get("cid").getAsString().equals(cid), null, req);
		});
		// New today, newest first; order 1 by price, 2 Tmall first, 3 Taobao first.
		server.on("new", req -> {
			Comparator<JsonObject> newest = Comparator.comparingInt(p -> -p.get("id").getAsInt());
			Comparator<JsonObject> byTmall = Comparator.comparing(p -> !flag(p, "tmall"));
			Comparator<JsonObject> order;
			switch (req.param("order")) {
			case "1":
				order = Comparator.comparingDouble(BrowseApi::price);
				break;
			case "2":
				order = byTmall.thenComparing(newest);
				break;
			case "3":
				order = byTmall.reversed().thenComparing(newest);
				break;
			default:
				order = newest;
			}
			return page(products, p -> flag(p, "new"), order, req);
		});
		// Tomorrow's preview.
		server.on("yugao", req -> page(products, p -> flag(p, "yugao"), null, req));
		// Tmall products, best sellers first (the app ranks them).
		server.on("tmall", req -> page(products, p -> flag(p, "tmall"),
				Comparator.comparingInt(p -> -p.get("volume").getAsInt()), req));
		// Free shipping under a price cap.
		server.on("jiu", req -> page(products, p -> price(p) <= 9.9, null, req));
		server.on("shijiu", req -> page(products, p -> price(p) <= 19.9, null, req));
		server.on("erjiu", req -> page(products, p -> price(p) <= 29.9, null, req));
	}

	static boolean flag(JsonObject product, String name) {
		return product.has(name) && product.get(name).getAsBoolean();
	}

	/** The price the product sells at. */
	static double price(JsonObject product) {
		String promotion = product.get("promotion_price").getAsString();
		return Double.parseDouble(promotion.equals("0.00") ? product.get("price").getAsString() : promotion);
	}

	/** Page req.page (from 1) of the matching products, in the given order (null: seed order). */
	static String page(List<JsonObject> products, Predicate<JsonObject> filter,
			Comparator<JsonObject> order, ShopServer.Req req) {
		List<JsonObject> matching = new ArrayList<JsonObject>();
		for (JsonObject product : products) {
			if (filter.test(product)) {
				matching.add(product);
			}
		}
		if (order != null) {
			matching.sort(order);
		}
		return ShopServer.page(matching, req.intParam("page", 1), PAGE_SIZE).toString();
	}
}
