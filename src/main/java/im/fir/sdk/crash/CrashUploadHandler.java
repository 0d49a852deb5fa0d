/*
 * Handles the server's JSON reply for one cached crash upload, named by its request id, which is
 * also the cache file name. A failure is only logged. A reply with status "ok", or with the error
 * "request_id repeated", starts a CrashLogTask for that id on a new thread. Any other successful
 * reply does nothing.
 */
package im.fir.sdk.crash;

import im.fir.sdk.http.JsonHttpResponseHandler;
import im.fir.sdk.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CrashUploadHandler extends JsonHttpResponseHandler
{
    final CrashHandler crashHandler;
    private final String requestId;

    CrashUploadHandler(CrashHandler crashHandler, String requestId) {
        this.crashHandler = crashHandler;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        // A failure keeps no state, so the same file is posted again the next time CrashHandler
        // uploads cached reports.
        if (errorResponse != null) {
            Logger.d(errorResponse.toString());
        } else {
            Logger.d("request error!");
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try {
            if (response != null && response.has("status") && response.getString("status").equals("ok")) {
                new Thread(new CrashLogTask(crashHandler, this.requestId)).start();
            } else if (response != null && response.has("errors")
                    && response.getString("errors").equals("request_id repeated")) {
                new Thread(new CrashLogTask(crashHandler, this.requestId)).start();
            }
        } catch (JSONException e)
        {
            // A malformed reply is only printed, and no task is started.
            e.printStackTrace();
        }
    }
}
