/*
 * Fetches the first page of home data on each start, passes the raw answer on as a sticky
 * broadcast, then stops. Receivers read code and msg from it, and the service keeps no state
 * between starts.
 */
package com.xm.weigan.welcome;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.weigan.volley.RequestManager;

/**
 * 获取首页数据，结果以粘性广播 "com.xm.weigan" 发出：code 1 和 msg 为返回内容，失败时 code 0
 */
public class GetDataService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		StringRequest request = new StringRequest(
				"http://www.shop.example/index.php?mod=phone&act=index&page=1",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Receivers must register for this action. The body is passed on raw,
						// unparsed.
						Intent result = new Intent("com.xm.weigan");
						result.putExtra("code", 1);
						result.putExtra("msg", response);
						sendResult(result);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Intent result = new Intent("com.xm.weigan");
						result.putExtra("code", 0);
						sendResult(result);
					}
				});
		RequestManager.addRequest(request, this);
		return START_NOT_STICKY;
	}

	private void sendResult(Intent result) {
		// Being sticky, the last result still reaches a receiver registered after it was sent.
		// stopSelf without an id stops the service even if it was started again meanwhile.
		sendStickyBroadcast(result);
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
