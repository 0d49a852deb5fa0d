/*
 * Redeems a voucher number typed by the user. buttonClick hides the keyboard, trims the input and,
 * if it is non-empty, posts it together with the current user id. A reply with code 1 starts
 * SetVoucherNumService, opens VoucherListActivity and closes this screen; code 0 only passes the
 * server's message to F.makeToast.
 */
package com.xm.weigan.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.weigan.R;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVoucherActivity extends Activity {

	private EditText etGetVoucher;
	private FrameLayout actionbar;
	private TextView backTextView;
	private String voucherNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_voucher);
		etGetVoucher = (EditText) findViewById(R.id.id_get_voucher);
		actionbar = (FrameLayout)findViewById(R.id.action_bar);		
		Utils.initActionbar(actionbar, "返回", "领取券兑换", null);
		backTextView = (TextView)findViewById(R.id.tv_back);
		backTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Public with a single View parameter, the shape a layout click handler needs. Whitespace-only
	 * input is rejected as empty after trim.
	 */
	public void buttonClick(View view) {
		hideSoftKeyBoard();
		voucherNumber = etGetVoucher.getText().toString().trim();
		if (TextUtils.isEmpty(voucherNumber)) {
			F.makeToast("抵用券号不得为空");
		} else {
			parseVoucherNum(voucherNumber);
		}
	}

	/**
	 * voucherNum is final because the anonymous getParams below captures it and reads it later,
	 * when Volley builds the request body.
	 */
	private void parseVoucherNum(final String voucherNum) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://www.shop.example/index.php?mod=phone&act=lin", new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						F.makeLog("origin: " + s);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(s);
							F.makeLog("json:" + jsonObject.toString());
							// Codes other than 0 and 1 are ignored. A reply that is not JSON only
							// reaches printStackTrace, so the user sees no message in that case.
							int code = jsonObject.getInt("code");
							if(code == 0){
								String failed = jsonObject.getString("msg");
								F.makeToast(failed);
							} else if(code == 1){
								String success = jsonObject.getString("msg");
								F.makeToast(success);
								startService(new Intent(GetVoucherActivity.this, SetVoucherNumService.class));
								startActivity(new Intent(GetVoucherActivity.this, VoucherListActivity.class));
								// Finishing here means that leaving the voucher list does not
								// return to this form.
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.e("TAG", volleyError.getMessage(), volleyError);
				F.makeToast("兑换失败，请查看你的网络连接");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("uid", UserInfo.getUserId());
				map.put("snnum", voucherNum);
				return map;
			}
		};
		RequestManager.addRequest(stringRequest, null);
	}

	/**
	 * The EditText's window token identifies the window to hide input from. Flag 0 places no
	 * restriction on how the keyboard was shown.
	 */
	private void hideSoftKeyBoard() {
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(etGetVoucher.getWindowToken(), 0);
	}
}
