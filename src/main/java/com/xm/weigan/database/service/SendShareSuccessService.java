/*
 * Posts one share report per start. The type extra from the starting intent and the stored user ID
 * go as form fields. The service stops that start once the server answers or the request fails.
 */
package com.xm.weigan.database.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.volley.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享成功后把分享类型（"type"：40 微信，41 QQ）和用户ID报给服务器，服务器给用户加分享积分
 */
public class SendShareSuccessService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String type = intent.getStringExtra("type");
		StringRequest request = new StringRequest(Request.Method.POST,
				"http://www.shop.example/index.php?mod=phone&act=fenxiang",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog("share report " + response);
						// stopSelf with this startId ends the service only if no newer start has
						// arrived, so overlapping reports can each finish.
						stopSelf(startId);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						F.makeLog("share report failed");
						stopSelf(startId);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", UserInfo.getUserId());
				map.put("type", type);
				return map;
			}
		};
		RequestManager.addRequest(request, this);
		// The system does not restart the service if it is killed, so a report lost that way is
		// not sent again.
		return START_NOT_STICKY;
	}
}
