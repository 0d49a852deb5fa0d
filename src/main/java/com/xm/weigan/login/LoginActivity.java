/*
 * Signs a user in with a name and password. A tap on the login button trims both fields and posts
 * them as form fields to the login URL. The JSON reply's code decides the outcome: 0 shows msg as
 * a toast, and 1 stores the name, password and returned ID through UserInfo, then goes back to the
 * main screen. The option text in the action bar opens registration and closes this screen.
 */
package com.xm.weigan.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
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
 * 账号密码登录
 */
public class LoginActivity extends Activity implements OnClickListener {
	private FrameLayout actionbar;
	private EditText etUserName;
	private EditText etPassword;
	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionbar, "返回", "登录", "注册");
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_option).setOnClickListener(this);
		etUserName = (EditText) findViewById(R.id.et_user_name);
		etPassword = (EditText) findViewById(R.id.et_loing_password);
		loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_option:
			startActivity(new Intent(this, RegisterActivity.class));
			// Finishing here means that pressing back from registration does not return to this
			// login screen.
			finish();
			break;
		case R.id.bt_login:
			parseLogin(etUserName.getText().toString().trim(), etPassword.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	/**
	 * Both values are final because the anonymous listener and getParams read them after this
	 * method has returned.
	 */
	private void parseLogin(final String username, final String pwd) {
		StringRequest login = new StringRequest(Request.Method.POST, Constants.LOGIN_URL,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						try {
							JSONObject object = new JSONObject(response);
							int code = object.getInt("code");
							// Any code other than 0 or 1 is ignored. A reply that is not JSON, or
							// that lacks code or msg, only prints a stack trace, so the screen
							// stays as it was.
							if (code == 0) {
								F.makeToast(object.getString("msg"));
							} else if (code == 1) {
								// msg这里返回的是userID
								UserInfo.setUserInfo(username, pwd, object.getString("msg"));
								Utils.backToMainActivity(LoginActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("username", username);
				map.put("password", pwd);
				return map;
			}
		};
		RequestManager.addRequest(login, null);
	}
}
