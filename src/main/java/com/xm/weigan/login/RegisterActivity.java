/*
 * Lets a user create an account either with an email and password or through Sina, QQ or WeChat
 * sign-in. onClick either checks the email form locally and posts it through parseRegister, or
 * starts an OAuth flow. A successful OAuth flow fetches the platform profile, stores its id, name
 * and platform tag in webid, webname and web, and posts them through parseWebLogin. The islogining
 * flag blocks repeated QQ and WeChat taps until a callback clears it, and showDialog/hideDialog
 * cover the wait for the profile and the server reply. A success on either path stores the user
 * through UserInfo and calls Utils.backToMainActivity.
 */
package com.xm.weigan.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.xm.weigan.R;
import com.xm.weigan.customview.EmailAutoCompleteTextView;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements OnClickListener {
	private FrameLayout actionbar;
	private EmailAutoCompleteTextView etUserName;
	private EditText etPassword;
	private EditText etEmail;
	private Button signUpButton;
	private String userName;
	private String password;
	private String email;
	private TextView backTextView;
	private CheckBox checkBox;
	private EditText etPasswordRepeat;
	private String passwordRepeat;
	private TextView serviceTerm;
	private TextView login;
	private UMSocialService mController;
	private Button signByQQ;
	private Button signWx;
	/**
	 * Holds the last dialog made by showDialog; it is never reset to null, so every later
	 * hideDialog acts on that same instance.
	 */
	private DialogFragment newFragment;
	/**
	 * Set by a QQ or WeChat tap. It is cleared on cancel, authorization error, a failed profile
	 * fetch, a server code 0 or a network error, but not on a server code 1 or a JSON parse error.
	 */
	private boolean islogining=false;
	private Button signBySina;
	//第三方平台返回的用户信息，传到服务器
	private String webid;
	private String webname;
	/**
	 * Platform tag sent to the server: "sina", "qq" or "wx", written by whichever profile callback
	 * succeeded last.
	 */
	private String web;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the framework rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		initView();
		Utils.initActionbar(actionbar, "返回", "注册", "登录");
		// mController is made once here and shared by all three OAuth flows and by
		// onActivityResult, so it must exist before any click is handled.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// 设置新浪sso handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	private void initView() {
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		login = (TextView) findViewById(R.id.tv_option);
		login.setOnClickListener(this);
		etUserName = (EmailAutoCompleteTextView) findViewById(R.id.et_user_name);
		etPassword = (EditText) findViewById(R.id.et_loing_password);
		etPasswordRepeat = (EditText) findViewById(R.id.et_loing_password_again);
		etEmail = (EditText) findViewById(R.id.et_email);
		signUpButton = (Button) findViewById(R.id.bt_singup);
		signUpButton.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		serviceTerm = (TextView) findViewById(R.id.service_term);
		serviceTerm.setOnClickListener(this);
	
		// Enables the sign-up button once the repeat field holds more than five characters, e.g.
		// when the sixth is typed. Nothing disables it again, so the real length and match checks
		// are left to onClick.
		etPasswordRepeat.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			     if(s.length()>5){
			    	 signUpButton.setEnabled(true);
			     }
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		signByQQ = (Button) findViewById(R.id.login_by_qq);
		signByQQ.setOnClickListener(this);
		signWx = (Button) findViewById(R.id.login_by_wx);
		signWx.setOnClickListener(this);
		signBySina=(Button) findViewById(R.id.login_by_sina_a);
		signBySina.setOnClickListener(this);
	}

	/**
	 * The parameters are final because the anonymous listener and getParams capture them. The
	 * server's JSON code decides the outcome: 0 shows msg as a toast, and 1 stores the user and
	 * leaves this screen. Any other code, a JSON parse error or a network error is only logged.
	 */
	private void parseRegister(final String username, final String pwd) {
		StringRequest register = new StringRequest(Request.Method.POST,
				"http://www.app-server.example/index.php?mod=phone&act=register_android",
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						try {
							JSONObject object = new JSONObject(response);
							F.makeLog(object.toString());
							int code = object.getInt("code");
							if (code == 0) {
								String message = object.getString("msg");
								F.makeToast(message);
							} else if (code == 1) {
								// msg这里返回的是userID
								F.makeLog("注册成功");
								String id = object.getString("msg");
								UserInfo.setUserInfo(username, pwd, id);
								// onClick refuses registration once getRegisterCount() exceeds 3.
								// If each call here adds one, four registrations succeed and the
								// fifth attempt is refused.
								UserInfo.addRegisterCount();
								//注册成功，返回到主界面，重新获得主页内容
								Utils.backToMainActivity(RegisterActivity.this);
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
		RequestManager.addRequest(register, null);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed below fall through to default and do nothing.
		int id = v.getId();
		switch (id) {
		case R.id.tv_back:
			F.makeLog("on back press");
			Utils.backToMainActivity(this);
			break;
		case R.id.tv_option:
			// Calling finish() after starting LoginActivity replaces this screen instead of
			// stacking the two.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case R.id.login_by_wx:
			// Only the QQ and WeChat cases consult islogining; the flag is set before the flow
			// starts, so a second tap during authorization just shows a toast.
			if(islogining) F.makeToast("正在登入，请勿重复点击");
			else {
				islogining=true;
				loginByWX();
			}
		
			break;
		case R.id.login_by_qq:
			if(islogining) F.makeToast("正在登入，请勿重复点击");
			else {
				islogining=true;
			    loginByQQ();
			}
		   
			break;
		case R.id.service_term:
			startActivity(new Intent(this, ServiceTermActivity.class));
			break;
		case R.id.bt_singup:
			// 注册
			userName = etUserName.getText().toString().trim();
			password = etPassword.getText().toString().trim();
			passwordRepeat=etPasswordRepeat.getText().toString().trim();
			// Checks run in order: registration count, email format of the user name, password
			// length 6 to 20, equality with the repeat, then the terms box. Only the first failure
			// is shown, and nothing is sent unless all of them pass.
			if(UserInfo.getRegisterCount()>3) {
				F.makeToast("你的注册次数已经超过了限制");
				break;
			}
			
			if(!Utils.isEmailValid(userName)){
				F.makeToast("邮箱格式输入错误");
			}else if (password.length()<6||password.length()>20) {
				F.makeToast("密码长度错误");
			}else if(!password.equals(passwordRepeat)){
				F.makeToast("密码不一致");
			}else if(!checkBox.isChecked()){
				F.makeToast("你还没有同意服务条款");
			}else{
				parseRegister(userName, password);	
			}
			break;
			// This case neither reads nor sets islogining, so each tap starts a new Sina
			// authorization.
			case R.id.login_by_sina_a:
				loginBySina();
				break;
		default:
			break;
		}
	}
	
	/**
	 * onComplete shows the dialog first, then treats a non-empty uid in the bundle as success and
	 * goes on to getSinaInfo. Without a uid it hides the dialog again. The error, cancel and start
	 * callbacks only log.
	 */
	private void loginBySina(){
		mController.doOauthVerify(this, SHARE_MEDIA.SINA, new UMAuthListener() {
			
			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				F.makeLog("onError");
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				F.makeLog("onComplete");
				showDialog();
		        if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
		            Toast.makeText(RegisterActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
		            F.makeLog("授权成功");
		            getSinaInfo();	        
		        } else {
		            Toast.makeText(RegisterActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
		            F.makeLog("授权失败");
		            hideDialog();
		        }
		    }

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				 F.makeLog("onCancel");
			}

			@Override
			public void onStart(SHARE_MEDIA platform) {
				 F.makeLog("onStart");
			}
		});
	}
	
	
	/**
	 * 获取新浪的个人信息
	 */
	private void getSinaInfo(){
	    mController.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.SINA, new UMDataListener() {
	        @Override
	        public void onStart() {

	        }

	        @Override
	        public void onComplete(int status, Map<String, Object> info) {
	            // Both uid and screen_name must be present, since toString is called on each
	            // value. The fields are written before parseWebLogin queues the request that reads
	            // them.
	            if(status == 200 && info != null){
	            	webid=info.get("uid").toString();
	                web="sina";
	            	webname=info.get("screen_name").toString();
	            	F.makeLog(""+webid+webname);
	            	parseWebLogin();
	            }
	            else{
	                Log.d("TestData","发生错误："+status);
	                hideDialog();
	            }
	        }
	    });		
	}
	
	/*
	 * QQ登录
	 */
	private void loginByQQ() {
		// 获取相关授权信息
		mController.doOauthVerify(RegisterActivity.this, SHARE_MEDIA.QQ,new UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				Toast.makeText(RegisterActivity.this, "授权错误", Toast.LENGTH_SHORT).show();
				islogining=false;
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				// Unlike the Sina flow, the returned bundle is not inspected here: any completion
				// shows the dialog and fetches the profile. Only a status other than 200 hides the
				// dialog and clears islogining.
				Toast.makeText(RegisterActivity.this, "授权完成", Toast.LENGTH_SHORT).show();
				showDialog();
				// 获取相关授权信息
				mController.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.QQ,new UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status,Map<String, Object> info) {
						if (status == 200 && info != null) {	
							webid=info.get("uid").toString();
				            web="qq";
				            webname=info.get("screen_name").toString();
				            F.makeLog(""+webid+webname);
				            parseWebLogin();
						}
						else {
							Log.d("TestData", "发生错误：" + status);
							hideDialog();
							islogining=false;
						}
					}
				});
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				Toast.makeText(RegisterActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
				islogining=false;
			}
		});
	}
	
	/**
	 * 微信登录
	 */
	private void loginByWX() {
		mController.doOauthVerify(RegisterActivity.this, SHARE_MEDIA.WEIXIN,new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {				
				Toast.makeText(RegisterActivity.this, "授权开始", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				Toast.makeText(RegisterActivity.this, "授权错误", Toast.LENGTH_SHORT).show();
				islogining=false;
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				 showDialog();
		        //获取相关授权信息
		        mController.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.WEIXIN, new UMDataListener() {
		            @Override
		            public void onStart() {

		            }

		            @Override
		            public void onComplete(int status, Map<String, Object> info) {
		                if(status == 200 && info != null){		                   
		            		// The WeChat profile supplies openid and nickname rather than the uid
		            		// and screen_name keys read for Sina and QQ.
		            		webid=info.get("openid").toString();
				            web="wx";
				            webname=info.get("nickname").toString();
				            F.makeLog(""+webid+webname);
				            parseWebLogin();
		                }
		                else{
		                    Log.d("TestData","发生错误："+status);
		                    F.makeLog("发生错误");
		                    hideDialog();
		                    islogining=false;
		                }
		            }
		        });
				
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				Toast.makeText(RegisterActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
				islogining=false;
			}
		});
	}

	/**
	 * Shared by all three platforms, which differ only in the web tag. The dialog is hidden as
	 * soon as any response arrives, before parsing, so a JSON error still removes it.
	 */
	private void parseWebLogin() {
		StringRequest weblogin = new StringRequest(Request.Method.POST,
				"http://www.app-server.example/index.php?mod=phone&act=reglogin_a",
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						hideDialog();
						try {
							JSONObject object = new JSONObject(response);
							F.makeLog(object.toString());
							int code = object.getInt("code");
							if (code == 0) {
								String message = object.getString("msg");
								F.makeToast(message);
								islogining=false;
							} else if (code == 1) {
								//msg这里返回的是userID
								F.makeToast("登入成功");
								String id = object.getString("msg");
								//后台不是传的用户，密码，所以用ID代替
								UserInfo.setUserInfo(id,"10000", id);
								//返回到主界面，重新加载首页
								Utils.backToMainActivity(RegisterActivity.this);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}				
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
						hideDialog();
						islogining=false;
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// webname, web and webid are read when Volley builds the body, not when the
				// request is made, so they hold whatever the last profile callback wrote.
				Map<String, String> map = new HashMap<String, String>();
				map.put("webname", webname);
				map.put("web", web);
				map.put("webid", webid);
				return map;
			}
		};
		RequestManager.addRequest(weblogin, null);
	}

	@Override
	public void onBackPressed() {
		// Only delegates, so Back simply finishes this activity, while tv_back goes through
		// Utils.backToMainActivity.
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // SSO apps deliver their result through this callback. The handler registered for the
	    // request code, such as the Sina handler set in onCreate, completes authorization; request
	    // codes with no handler are ignored.
	    UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
	            requestCode);
	    if (ssoHandler != null) {
	        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
	
	/**
	 * Any fragment tagged "dialog" is removed in the same transaction that adds the new
	 * LoginDialog, so at most one carries the tag; show(ft, tag) commits the transaction.
	 */
	private void showDialog() {
	    FragmentTransaction ft = getFragmentManager().beginTransaction();
	    Fragment prev = getFragmentManager().findFragmentByTag("dialog");
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    ft.addToBackStack(null);

	    newFragment = new LoginDialog();
	    newFragment.show(ft, "dialog");
	}
	
	private void hideDialog() {
	    // Does nothing until showDialog has run at least once.
	    if (newFragment != null) {
	        // a showing still pending is done first: dismissed before it, the dialog stays up
	        getFragmentManager().executePendingTransactions();
	        newFragment.dismiss();
	    }
	}
}
