/*
 * Application subclass that initializes the Fir SDK and the Umeng push agent (in debug mode) at
 * startup. It keeps the application Context in a static field so code without its own Context can
 * reach one through getContext.
 */
package com.xm.weigan.application;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;

import im.fir.sdk.FirSdk;

/**
 * 维护一个全局的Context
 *
 */
public class AppData extends Application {

	private static Context sContext;
	private PushAgent mPushAgent;
	@Override
	public void onCreate() {
		FirSdk.init(this);
		super.onCreate();
		
		sContext=getApplicationContext();
		
		//调试模式
		mPushAgent=PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);
		
	}
	
	public static Context getContext(){
		return sContext;
	}
	
}
