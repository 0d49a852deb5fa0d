package im.fir.sdk.http;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stand-in for the fir.im crash SDK's HTTP answer callback (not available here): ApiClient calls
 * onSuccess with a 2xx JSON object answer, onFailure otherwise (errorResponse null when the body
 * is not a JSON object). Both run on the main thread.
 */
public class JsonHttpResponseHandler {
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}
}
