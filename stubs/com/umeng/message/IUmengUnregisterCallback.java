package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's unregistration callback (not available here).
 */
public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
