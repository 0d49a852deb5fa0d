/*
 * Asks the server how many vouchers the logged-in user has and passes the count to onVoucherNum,
 * which subclasses can override. Each start sends one request tagged with the service. That start
 * is stopped when the answer or the error arrives.
 */
package com.xm.weigan.welcome;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.volley.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动时检查登录用户的抵用券数量，多于之前存的数量则标记有新的抵用券
 */
public class CheckVoucherService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The logged-in user's id is appended; the answer is JSON with code and msg.
		String url = "http://www.shop.example/index.php?mod=phone&act=quannum&uid=" + UserInfo.getUserId();
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Only code 1 counts, with msg holding the count as an integer. Any other code
					// leaves the stored state as it was.
					if (jsonObject.getInt("code") == 1) {
						onVoucherNum(jsonObject.getInt("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// stopSelf(startId) stops only if no later start has come in, so a second start's
				// request is not cut short.
				stopSelf(startId);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				F.makeLog(getClass().getSimpleName() + " failed");
				stopSelf(startId);
			}
		});
		RequestManager.addRequest(request, this);
		// Not restarted if the process is killed; the check runs again only on the next start.
		return START_NOT_STICKY;
	}

	/** 服务器上的抵用券数量 */
	protected void onVoucherNum(int num) {
		// By default the count goes to UserInfo, which decides whether there are new vouchers.
		UserInfo.setUserVoucherStageByNum(num);
	}
}
