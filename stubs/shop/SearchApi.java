package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in shop server: search over the products of seed/browse.json (titles that contain the
 * words, 10 a page, code 0 when a page has none) and the hot keywords of seed/search.json, most
 * searched first.
 */
class SearchApi {

	static final int PAGE_SIZE = 10;
	static final int KEYWORDS = 9;

	static void register(final ShopServer server) {
		final List<JsonObject> products = ShopServer.objects(server.seed("browse").getAsJsonArray("products"));
		final List<JsonObject> keywords = ShopServer.objects(server.seed("search").getAsJsonArray("keywords"));

		keywords.sort(Comparator.comparingInt(k -> -k.get("count").getAsInt()));
		server.on("keyword", req -> {
			JsonArray list = new JsonArray();
			for (int i = 0; i < keywords.size() && i < KEYWORDS; i++) {
				JsonObject word = new JsonObject();
				word.add("keyword", keywords.get(i).get("keyword"));
				list.add(word);
			}
			return server.answer(1, list);
		});

		server.on("search", req -> {
			String words = req.param("keyword");
			int page = req.intParam("page", 1);
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject product : products) {
				if (product.get("title").getAsString().contains(words)) {
					found.add(product);
				}
			}
			JsonArray list = ShopServer.page(found, page, PAGE_SIZE);
			return list.size() == 0 ? server.answer(0, "暂无" + words + "的相关信息") : server.answer(1, list);
		});
	}
}
