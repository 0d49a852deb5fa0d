/*
 * Collects contact and delivery details for one item and posts them to the shop server as an
 * exchange request. onCreate reads the item id and cid from the Intent, hides the input rows that
 * cid does not need, and prefills email, QQ and phone from the user's profile. Confirm only calls
 * getExchange once name and phone are non-empty. Both server replies are JSON objects whose
 * integer "code" picks failure (0) or success (1).
 */
package com.xm.weigan.userInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class ExchangelActivity extends Activity implements
		View.OnClickListener {
	private EditText name;
	private TextView email;
	private EditText tel;
	private EditText alipay;
	private EditText qq;
	private EditText add;
	private EditText note;
	private FrameLayout actionbar;
	private String id;
	private Button exchangeButton;
	private TextView back;
	private String title;
	private int cid; // 记录兑换什么，由于不同商品的兑换不一样
	private LinearLayout llAdd; // 需要通过cid判断该地址的栏是否消失
	private LinearLayout llAlipay;
	private LinearLayout llQQ;
	
	/**
	 * Trimmed name and phone, stored by onClick after validation. getParams sends these fields
	 * rather than the EditTexts, so they must be set before getExchange runs.
	 */
	private String userName;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		// Defaults to 0 when the extra is missing, which falls to the default branch of
		// initInputField and leaves every row visible.
		cid = getIntent().getIntExtra("cid", 0);
		// initView must run first, because initInputField and getUserInfo use the views it looks
		// up.
		initView();
		initInputField();
		getUserInfo();
	}

	private void initView() {
		name = (EditText) findViewById(R.id.id_ex_name);
		email = (TextView) findViewById(R.id.id_ex_email);
		tel = (EditText) findViewById(R.id.id_ex_tel);
		alipay = (EditText) findViewById(R.id.id_ex_alipay);
		qq = (EditText) findViewById(R.id.id_ex_qq);
		add = (EditText) findViewById(R.id.id_ex_add);
		note = (EditText) findViewById(R.id.id_ex_note);
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionbar, "返回", "兑换中心", null);
		back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(this);
		exchangeButton = (Button) findViewById(R.id.id_comfirm_exchange);
		exchangeButton.setOnClickListener(this);
		llAdd = (LinearLayout) findViewById(R.id.ll_add);
		llQQ = (LinearLayout) findViewById(R.id.ll_qq);
		llAlipay = (LinearLayout) findViewById(R.id.ll_alipay);
	}

	/**
	 * 根据cid隐藏不需要填写的输入栏
	 */
	private void initInputField() {
		// Only these four values hide anything. For example, cid 13 hides both the address and QQ
		// rows, while 57 hides only the Alipay row. Hidden fields are still sent by getExchange
		// with whatever text they hold.
		switch (cid) {
		case 54:
			llAdd.setVisibility(View.GONE);
			break;

		case 56:
			llAdd.setVisibility(View.GONE);
			break;
		case 13:
			llAdd.setVisibility(View.GONE);
			llQQ.setVisibility(View.GONE);
			break;
			
		case 57:
			llAlipay.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// getUserInfo registers its request with this activity as the tag; getExchange passes null
		// instead.
		RequestManager.cancelAll(this);
	}

	/**
	 * Fills the form from the profile of the current user id. On a network error, the dialog's OK
	 * button calls this method again, so each failure can be retried any number of times.
	 */
	private void getUserInfo(){
		StringRequest  stringRequest = new StringRequest("http://www.shop.example/index.php?mod=phone&act=user&uid=" + UserInfo.getUserId(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						F.makeLog(s);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(s);
							// getInt throws if "code" is missing or not numeric; the catch only
							// prints the trace, and the form stays unfilled.
							int code = jsonObject.getInt("code");
							// For code 0, "msg" is an error string; for code 1, it is the profile
							// object. Any other code is ignored.
							if(code == 0){
								F.makeToast(jsonObject.getString("msg"));
							} else if( code == 1){
								JSONObject msgObject = jsonObject.getJSONObject("msg");
								email.setText(msgObject.getString("email"));
								String qqs = msgObject.getString("qq");
								String mobiles = msgObject.getString("mobile");
								// A JSON null comes back from getString as the text "null", and a
								// mobile of "0" is treated as no phone. In both cases the field
								// keeps what the user typed.
								if( qqs != null && !qqs.equals("null"))
									qq.setText(qqs);
								if( mobiles != null && !mobiles.equals("0"))
									tel.setText(mobiles);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						volleyError.printStackTrace();
						F.makeToast("连接失败");
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								ExchangelActivity.this);
						dialog.setTitle("网络连接失败")
								.setMessage("是否重新连接")
								.setPositiveButton(
										R.string.ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int i) {
												getUserInfo();
											}
										}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
		RequestManager.addRequest(stringRequest, this);
	}

	/**
	 * For both code 0 and code 1, the server's "msg" goes to F.makeToast, and the screen stays
	 * open either way.
	 */
	private void getExchange() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://www.shop.example/index.php?mod=phone&act=huansub", new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d("debug", "response" + response);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(response);
							F.makeLog("translate result "
									+ jsonObject.toString());
							int code = jsonObject.getInt("code");
							if(code == 0){
								F.makeToast(jsonObject.getString("msg"));
							} else if( code == 1){
								F.makeToast(jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("TAG", error.getMessage(), error);
				F.makeToast("连接失败");
			}
		}) {
			// Volley calls this when it builds the POST body, so the other inputs are read at send
			// time, not at click time. num is fixed at "1", so each request covers a single item.
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", UserInfo.getUserId());
				map.put("id", id);
				map.put("num", "1");
				map.put("realname",userName);
				map.put("mobile", mobile);
				map.put("email", email.getText().toString());
				map.put("alipay", alipay.getText().toString());
				map.put("qq", qq.getText().toString());
				map.put("address", add.getText().toString());
				map.put("content", note.getText().toString());
				return map;
			}
		};
		RequestManager.addRequest(stringRequest, null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;

		// Validation stops at the first empty field: if the name is empty, its message is shown
		// and the phone is not checked. Whitespace-only input counts as empty because of trim.
		case R.id.id_comfirm_exchange:
			userName = name.getText().toString().trim();
			if (userName.isEmpty()) {
				F.makeToast("用户名不得为空");
				break;
			}
			mobile = tel.getText().toString().trim();
			if (mobile.isEmpty()) {
				F.makeToast("手机号不得为空");
				break;
			}
			getExchange();
			break;

		default:
			break;
		}

	}

	/**
	 * Opens JifenExchangeActivity with a right-slide transition and finishes this screen.
	 */
	private void backToExchangeProductActivity() {
		Intent intent = new Intent(ExchangelActivity.this, JifenExchangeActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}
}
