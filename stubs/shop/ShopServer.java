package shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop web API (index.php?mod=phone&act=...), which can't be had here. A small
 * working server on a free loopback port: the app reaches it as an HTTP proxy (http.proxyHost /
 * http.proxyPort), so every host the code names lands here unchanged. Each area registers its
 * act= calls from its own class (BrowseApi, AccountApi, ...) and keeps its state in memory,
 * seeded from stubs/shop/seed/*.json. Any path ending in .png or .jpg answers a small solid
 * placeholder image.
 */
public class ShopServer {

	/** One request: query and form parameters merged, and the raw body. */
	public static class Req {
		public final String method;
		public final URI uri;
		public final String body;
		public final Map<String, String> params = new LinkedHashMap<String, String>();

		Req(String method, URI uri, String body) {
			this.method = method;
			this.uri = uri;
			this.body = body;
			parse(uri.getRawQuery());
			if ("POST".equals(method) && body != null && !body.startsWith("{")) {
				parse(body);
			}
		}

		private void parse(String raw) {
			if (raw == null || raw.isEmpty()) {
				return;
			}
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(decode(key), decode(value));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}

		/** The parameter, or "" when it is missing. */
		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public interface Handler {
		/** Returns the response body (JSON or plain text). */
		String handle(Req req) throws Exception;
	}

	private static ShopServer current;

	public final Gson gson = new Gson();
	private final Map<String, Handler> acts = new HashMap<String, Handler>();
	private final Map<String, Handler> paths = new HashMap<String, Handler>();
	private HttpServer http;

	/**
	 * Accounts by uid, shared by every area: each a JSON object with ddusername, password, email,
	 * qq, mobile, realname, alipay and jifen (total points, an int). AccountApi seeds them.
	 */
	public final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	/** Point records, newest last: uid, content (what), addtime (unix seconds), jifen (+/- int). */
	public final List<JsonObject> pointLog = new ArrayList<JsonObject>();

	/** Changes a user's points and records why. */
	public void addPoints(String uid, int points, String what) {
		JsonObject user = users.get(uid);
		user.addProperty("jifen", user.get("jifen").getAsInt() + points);
		JsonObject record = new JsonObject();
		record.addProperty("uid", uid);
		record.addProperty("content", what);
		record.addProperty("addtime", System.currentTimeMillis() / 1000);
		record.addProperty("jifen", points);
		pointLog.add(record);
	}

	/** Starts a fresh server (fresh state) and points the JVM's HTTP proxy at it. */
	public static synchronized ShopServer start() throws IOException {
		if (current != null) {
			current.stop();
		}
		ShopServer server = new ShopServer();
		BrowseApi.register(server);
		AccountApi.register(server);
		PointsApi.register(server);
		VoucherApi.register(server);
		AdApi.register(server);
		ReportApi.register(server);
		SearchApi.register(server);
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				current.serve(exchange);
			}
		});
		server.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "");
		current = server;
		return server;
	}

	/** The running server, for tests that read or set its state. */
	public static ShopServer get() {
		return current;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		if (current == this) {
			current = null;
		}
	}

	/** Registers an index.php act= call. */
	public void on(String act, Handler handler) {
		acts.put(act, handler);
	}

	/** Registers a handler for a request path (for endpoints outside index.php). */
	public void onPath(String path, Handler handler) {
		paths.put(path, handler);
	}

	/** Reads stubs/shop/seed/NAME.json from the class path. */
	public JsonObject seed(String name) {
		InputStream in = ShopServer.class.getResourceAsStream("/shop/seed/" + name + ".json");
		return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
	}

	/** The objects of a seed array, in order. */
	public static List<JsonObject> objects(JsonArray array) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement element : array) {
			list.add(element.getAsJsonObject());
		}
		return list;
	}

	/** Page number page (from 1) of the items, size a page; a page below 1 is empty. */
	public static JsonArray page(List<JsonObject> items, int page, int size) {
		JsonArray result = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
			result.add(items.get(i));
		}
		return result;
	}

	/** {"code":code,"msg":msg} as the app's screens parse it. */
	public String answer(int code, Object msg) {
		JsonObject json = new JsonObject();
		json.addProperty("code", code);
		// A JSON tree goes in as it is, so its null fields (qq of a new account) stay null.
		json.add("msg", msg instanceof JsonElement ? (JsonElement) msg : gson.toJsonTree(msg));
		return json.toString();
	}

	private synchronized void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath() == null ? "/" : uri.getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			if (path.endsWith(".png") || path.endsWith(".jpg")) {
				body = placeholder(path);
				type = "image/png";
			} else {
				Req req = new Req(exchange.getRequestMethod(), uri,
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				Handler handler = paths.containsKey(path) ? paths.get(path) : acts.get(req.param("act"));
				if (handler == null) {
					status = 404;
					body = "not found".getBytes(StandardCharsets.UTF_8);
				} else {
					body = handler.handle(req).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A small solid image whose colour follows the path, so images tell apart. */
	private static byte[] placeholder(String path) throws IOException {
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
