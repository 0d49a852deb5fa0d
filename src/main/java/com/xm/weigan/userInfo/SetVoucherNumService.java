package com.xm.weigan.userInfo;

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
 * 自己领取抵用券后存下最新的数量，这些券不算新的抵用券
 */
public class SetVoucherNumService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String url = "http://www.shop.example/index.php?mod=phone&act=quannum&uid=" + UserInfo.getUserId();
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getInt("code") == 1) {
						UserInfo.setUserVoucherNum(jsonObject.getInt("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				stopSelf(startId);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				F.makeLog("set voucher num failed");
				stopSelf(startId);
			}
		});
		RequestManager.addRequest(request, this);
		return START_NOT_STICKY;
	}
}
