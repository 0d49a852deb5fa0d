/*
 * Lets the user redeem one voucher. onCreate reads the voucher id and title from the launching
 * Intent, initView wires the two inputs and the two buttons, and onClick checks that both inputs
 * are filled before parseVoucher posts them. The POST body is built from the fields tID and aID,
 * which onClick sets, from the Intent's id, and from the stored user id. The server's JSON reply
 * decides the outcome: code 0 shows its message and stays on this page, and code 1 shows its
 * message and returns to the main screen.
 */
package com.xm.weigan.userInfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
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

/**
 * 使用抵用券的页面
 */
public class VoucherActivity extends Activity implements View.OnClickListener{
	private EditText taobaoId, alipayId;
	private Button voucerButton;
	private FrameLayout actionbar;
	private String tID, aID;
	private TextView backTextView;
	private TextView title;
	/**
	 * id is sent as the voucher id in the request body; vTitle is only shown in the title view.
	 */
	private String id, vTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher);
		// Both extras are read before initView because initView puts vTitle into the title view;
		// an extra that is absent gives null.
		id = getIntent().getStringExtra("id");
		vTitle = getIntent().getStringExtra("title");
		initView();
		Utils.initActionbar(actionbar, "返回", "抵用券兑换", null);
	}
	private void initView() {
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		taobaoId = (EditText) findViewById(R.id.et_user_name);
		alipayId = (EditText) findViewById(R.id.et_loing_password);
		title = (TextView) findViewById(R.id.voucher_title);
		title.setText(vTitle);
		voucerButton = (Button) findViewById(R.id.bt_login);
		voucerButton.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.bt_login:
			// The input is trimmed, so a field holding only spaces counts as empty and is rejected
			// below.
			tID  = taobaoId.getText().toString().trim();
			aID = alipayId.getText().toString().trim();
			if(TextUtils.isEmpty(tID) || TextUtils.isEmpty(aID)){
				F.makeToast("填写信息不得为空");
			}else{
				hideSoftKeyBoard();
				parseVoucher(tID, aID);
			}
			break;
		default:
	
			break;
		}
	}
	/**
	 * 提交抵用券兑换请求
	 * @param orderNum
	 * @param taoName
	 */
	private void parseVoucher(String orderNum , String taoName) {
		// Volley calls getParams when it builds the body, so the values come from the fields tID,
		// aID and id, not from this method's arguments; onClick sets those fields just before this
		// call.
		StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,
				"http://www.shop.example/index.php?mod=phone&act=quan_msg",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog("origin: " + response);
						try {
							JSONObject object = new JSONObject(response);
							F.makeLog("json:" +object.toString());
							// Any code other than 0 or 1 is ignored without a message. A missing
							// code or a reply that is not JSON throws JSONException, which is only
							// printed.
							int code = object.getInt("code");
							if (code == 0) {
								String message = object.getString("msg");
								F.makeToast(message);
							}else if (code == 1) {
								String message = object.getString("msg");
								F.makeToast(message);
								// 兑换成功后直接返回主页面
								Utils.backToMainActivity(VoucherActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures arrive here. The user gets a generic toast and
						// can press the button again to resend.
						Log.e("TAG", error.getMessage(), error);
						F.makeToast("兑换失败，请查看你的网络连接");
					}
				}) {
			
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", UserInfo.getUserId());
				map.put("id", id);
				map.put("ordernum", tID);
				map.put("taoname", aID);
				return map;
			}
		};
		// The request is queued with a null tag, whereas VoucherListActivity passes itself and
		// cancels by that tag in onStop.
		RequestManager.addRequest(stringRequest, null);
		
	}
	
	/**
	 * 隐藏软键盘
	 */
	private void hideSoftKeyBoard(){
		// getCurrentFocus is null when no view has focus; then there is no window token to hide
		// the keyboard from, so nothing is done.
		if (getCurrentFocus() != null) { 
	        // 得到InputMethodManager的实例 
	        InputMethodManager imm =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
	                  0);
	    } 
	}
}
