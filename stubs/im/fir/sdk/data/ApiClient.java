package im.fir.sdk.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.fir.sdk.http.JsonHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fir.im crash SDK's HTTP client (not available here). post sends the entity as
 * a real HTTP POST, on its own thread, to the crash endpoint: the setting fir.crash_url (a JVM
 * system property). Its default is plain http, so it goes through the same HTTP proxy as the
 * app's other hosts and lands on the stand-in server.
 */
public class ApiClient {
	private static final String DEFAULT_CRASH_URL = "http://crash.fir.example/api/crash";
	private static ApiClient instance;

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * Returns at once, and the handler hears back later on the main thread. If the connection or
	 * the write fails, it gets status 0, no headers and the exception.
	 */
	public void post(Context context, final HttpEntity entity, final JsonHttpResponseHandler handler) {
		final Handler main = new Handler(Looper.getMainLooper());
		final String url = System.getProperty("fir.crash_url", DEFAULT_CRASH_URL);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				Header[] headers = new Header[0];
				String body = null;
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json");
					OutputStream out = conn.getOutputStream();
					entity.writeTo(out);
					out.close();
					status = conn.getResponseCode();
					List<Header> list = new ArrayList<Header>();
					for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
						if (field.getKey() != null) {
							for (String value : field.getValue()) {
								list.add(new BasicHeader(field.getKey(), value));
							}
						}
					}
					headers = list.toArray(headers);
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					if (in != null) {
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;) {
							bytes.write(buffer, 0, n);
						}
						in.close();
						body = bytes.toString("UTF-8");
					}
				} catch (Exception e) {
					error = e;
				}
				// A body that is not JSON object text sends onFailure with that parse error,
				// unless a connection error came first.
				JSONObject json = null;
				try {
					json = body == null ? null : new JSONObject(body);
				} catch (JSONException e) {
					if (error == null) {
						error = e;
					}
				}
				final int code = status;
				final Header[] answerHeaders = headers;
				final JSONObject answer = json;
				final Throwable failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (answer != null && failure == null && code >= 200 && code < 300) {
							handler.onSuccess(code, answerHeaders, answer);
						} else {
							handler.onFailure(code, answerHeaders, failure, answer);
						}
					}
				});
			}
		}).start();
	}
}
