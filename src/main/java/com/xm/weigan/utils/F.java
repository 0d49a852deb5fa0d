/*
 * Static helpers that show toasts and write info logs without needing an Activity, because they go
 * through AppData's context.
 */
package com.xm.weigan.utils;

import android.util.Log;
import android.widget.Toast;

import com.xm.weigan.application.AppData;

public class F {
	
	public static void makeToast(String arg){
		Toast.makeText(AppData.getContext(), arg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 显示较长一点的toast
	 * @param arg
	 */
	public static void makeToastLong(String arg){
		Toast.makeText(AppData.getContext(), arg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 添加log信息
	 * @param msg
	 */
	public static void makeLog(String msg) {
		// Every message is logged under the same tag, debug, at info level.
		Log.i("debug", msg);
	}
	
}
