/*
 * Starts the push agent when the activity is created and logs whether push is enabled, whether the
 * device is registered, and its registration id. Two callback fields relay register and unregister
 * events onto a Handler, so their work runs on the thread that created the activity.
 */
package com.xm.weigan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.xm.weigan.utils.F;

public class PushTestActivity extends Activity {

	protected static final String TAG = "debug";

	private PushAgent mPushAgent;

	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the thread that
	 * instantiates the activity.
	 */
	public Handler handler = new Handler();
	
	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

		@Override
		public void onRegistered(final String registrationId) {
			handler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
		}
	};
	

	public IUmengUnregisterCallback mUnregisterCallback = new  IUmengUnregisterCallback(){

		@Override
		public void onUnregistered(String registrationId) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The agent is started and enabled first, and the id and flags logged below are read only
		// after that.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable();
		String device_token = mPushAgent.getRegistrationId();
		if(mPushAgent.isEnabled()){
			F.makeLog("push agent is eanble");
		}
		
		if(mPushAgent.isRegistered()){
			F.makeLog("have registered");
		}else{
			F.makeLog("not registered");
		}
		
		F.makeLog("deviece token: "+device_token);

	}
	
}
