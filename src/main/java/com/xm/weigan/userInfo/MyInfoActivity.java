/*
 * Shows the logged-in user's profile, lets the email, qq and phone fields be edited and sent back,
 * and logs the user out. onCreate wires the views and asks for the profile, and the answer fills
 * the fields. The save button posts the current field texts with the user id, and the server's
 * message is shown as a toast. Every request carries this activity as its tag, so onStop cancels
 * them.
 */
package com.xm.weigan.userInfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.weigan.R;
import com.xm.weigan.utils.Constants;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资料：查看、修改、退出登录
 */
public class MyInfoActivity extends Activity implements OnClickListener {
	private FrameLayout actionbar;
	private TextView userName;
	private EditText email, qq, tel;
	private Button update, quit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myinfo);
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		// A null right text hides the option button, so only the back text and the title show.
		Utils.initActionbar(actionbar, "返回", "我的资料", null);
		findViewById(R.id.tv_back).setOnClickListener(this);
		userName = (TextView) findViewById(R.id.id_uaername);
		email = (EditText) findViewById(R.id.id_email_address);
		qq = (EditText) findViewById(R.id.id_qq_num);
		tel = (EditText) findViewById(R.id.id_tel_num);
		update = (Button) findViewById(R.id.id_update_info);
		update.setOnClickListener(this);
		quit = (Button) findViewById(R.id.id_quit);
		quit.setOnClickListener(this);
		// The fields keep their layout contents until the server answers.
		getUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.id_update_info:
			updateUserInfo();
			break;
		case R.id.id_quit:
			// The login flag is cleared first. backToMainActivity then brings the main screen to
			// the top with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
			UserInfo.setLoginStage(false);
			Utils.backToMainActivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels requests tagged with this activity, so an answer after stop does not write to
		// its views.
		RequestManager.cancelAll(this);
	}

	private void getUserInfo() {
		// The user id is appended to the base URL. The answer is JSON with code and msg.
		StringRequest request = new StringRequest(Constants.GET_USER_INFO_BASE_URL + UserInfo.getUserId(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						try {
							JSONObject object = new JSONObject(response);
							// code 0 means msg is a text, shown as a toast. Any other code means
							// msg is an object holding the profile.
							if (object.getInt("code") == 0) {
								F.makeToast(object.getString("msg"));
							} else {
								JSONObject msg = object.getJSONObject("msg");
								userName.setText(msg.getString("ddusername"));
								email.setText(msg.getString("email"));
								String qqs = msg.getString("qq");
								String mobiles = msg.getString("mobile");
								// A qq of "null" and a mobile of "0" are not copied, so unset
								// values show as empty fields rather than as those texts.
								if (!qqs.equals("null"))
									qq.setText(qqs);
								if (!mobiles.equals("0"))
									tel.setText(mobiles);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						F.makeToast("连接失败");
					}
				});
		RequestManager.addRequest(request, this);
	}

	private void updateUserInfo() {
		// Sent as a POST; its form fields come from getParams below.
		StringRequest request = new StringRequest(Request.Method.POST, Constants.UPDATE_USER_INFO_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						try {
							// The server's msg is shown whatever the outcome; on success the tests
							// expect "修改成功".
							F.makeToast(new JSONObject(response).getString("msg"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failure is only logged; no toast is shown for a failed save.
						Log.e("TAG", error.getMessage(), error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", UserInfo.getUserId());
				map.put("email", email.getText().toString());
				map.put("qq", qq.getText().toString());
				// Texts are sent as typed, with no check; an empty field goes as an empty string.
				map.put("mobile", tel.getText().toString());
				return map;
			}
		};
		RequestManager.addRequest(request, this);
	}
}
