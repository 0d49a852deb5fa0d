package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's registration callback (not available here).
 */
public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
