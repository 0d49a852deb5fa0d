/*
 * Keeps the signed-in user's state in one private SharedPreferences file named by USER_INFO_TAG.
 * It reads and writes through AppData's context, so any class can call it statically. Each setter
 * commits before it returns, and each getter returns a fixed default when its key is absent.
 * Voucher badges use two counts: setUserVoucherStageByNum compares a fresh count with the stored
 * one and keeps the fresh one pending, and resetUserVoucherNum later makes the pending count the
 * stored one.
 */
package com.xm.weigan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.weigan.application.AppData;

public class UserInfo {
	/**
	 * These key strings are what is saved on the device. Changing one, including the spelling in
	 * VOUCHER_STAGE, leaves data already saved under the old key unread.
	 */
	private static final String USER_NAME = "user_name";
	private static final String PASSWORD = "password";
	private static final String USER_ID = "userID";
	private static final String LOGIN_STATE = "login";
	private static final String VOUCHER_NUMBER = "voucherNumber";
	private static final String USER_INFO_TAG = "user_info";
	private static final String VOUCHER_STAGE = "voucheStage";
	private static final String FIRST_IN = "first";
	private static final String VOUCHER_NUMBER_NEW = "voucherNumberNew";
	private static final String USER_REGISTER_COUNT = "registerCount";
	private static final String FILE_TAG = "file";
	private static final String SPLASH_TAG = "splash";
	private static final String EMAIL_TAG = "email";
	
	
	public static final void setNotFirstIn() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(FIRST_IN, 1);
		editor.commit();
	}
	
	/**
	 * Returns 0 until setNotFirstIn has written 1, so callers test a number, not a boolean.
	 */
	public static final int isFirstIn() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		int stage = sharedPreferences.getInt(FIRST_IN, 0);
		return stage;
	}
	
	/**
	 * 存储uesrname 和 id；密码不存，以前存下的也删掉
	 * @param userName
	 * @param password
	 * @param id
	 */
	public static final void setUserInfo(String userName,String password, String id) { 
		// Logging in resets VOUCHER_NUMBER to 0, so the next setUserVoucherStageByNum with any
		// positive count marks vouchers as new.
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(USER_NAME, userName);
		editor.remove(PASSWORD);
		editor.putString(USER_ID, id);
		editor.putBoolean(LOGIN_STATE, true);
		//初始化存入券的数量 为0 
		editor.putInt(VOUCHER_NUMBER, 0);
		editor.commit();
	}
	
	/**
	 * 获取userId
	 * @return
	 */
	public static final String getUserId() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		String userIdString = sharedPreferences.getString(USER_ID, "");
		return userIdString;
	}
	
	public static final String getUserName() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		String userNameString = sharedPreferences.getString(USER_NAME, "");
		return userNameString;
	}
	
	public static final boolean getLoginStage() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		// The flag stays false until setUserInfo or setLoginStage(true) writes it.
		// setLoginStage(false) clears it without removing the stored name or id.
		boolean stage = sharedPreferences.getBoolean(LOGIN_STATE, false);
		return stage;
	}
	
	public static final void setLoginStage(boolean stage) {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(LOGIN_STATE, stage);
		editor.commit();
	}
	
	public static final void setUserVoucherNum(int num) {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(VOUCHER_NUMBER, num);
		editor.commit();
	}
	
	public static final int getUserVoucherNumber() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		int number = sharedPreferences.getInt(VOUCHER_NUMBER, 0);
		return number;
	}
	
	/**
	 * 新的抵用券数量与之前存的数量做比较，如果多的话，说明有新的抵用券
	 */
	public static final void setUserVoucherStageByNum(int num) {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		// Worked trace: with a stored count of 3, num 5 gives stage true and a pending count of 5,
		// while num 3 or 2 gives false. The stored count stays 3 until resetUserVoucherNum runs.
		int preNum = getUserVoucherNumber();
		boolean stage = false;
		if (num > preNum) {
			stage = true;
		}else {
			stage = false;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(VOUCHER_STAGE, stage);
		editor.putInt(VOUCHER_NUMBER_NEW, num);
		editor.commit();
	}
	/**
	 * 更新用户最新的voucher num
	 */
	public static final void resetUserVoucherNum() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		// Copies the pending count from the last setUserVoucherStageByNum into VOUCHER_NUMBER; if
		// called before any such call, it writes 0. It leaves VOUCHER_STAGE unchanged; only
		// setUserVoucherStage and setUserVoucherStageByNum change that flag.
		int newNum = sharedPreferences.getInt(VOUCHER_NUMBER_NEW, 0);
		setUserVoucherNum(newNum);
	}
	
	public static final boolean getUserVoucherStage() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		boolean stage = sharedPreferences.getBoolean(VOUCHER_STAGE, false);
		return stage;
	}
	
	public static final void setUserVoucherStage(boolean stage) {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(VOUCHER_STAGE, stage);
		editor.commit();
	}
	public static final int getRegisterCount() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		int count = sharedPreferences.getInt(USER_REGISTER_COUNT, 0);
		return count;
	}
	
	public static final void addRegisterCount() {
		SharedPreferences sharedPreferences = AppData.getContext()
				.getSharedPreferences(USER_INFO_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The count is read, incremented and written back, so a stored 2 becomes 3.
		int count = getRegisterCount();
		count++;
		editor.putInt(USER_REGISTER_COUNT, count);
		editor.commit();
	}	
	
}
