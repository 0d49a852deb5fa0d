package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's agent (not available here). There is no push server, so
 * enable() only turns the enabled flag on: the device never registers and has no registration id.
 */
public class PushAgent {
	private static PushAgent instance;
	private boolean enabled;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void onAppStart() {
	}

	public void enable() {
		enabled = true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRegistered() {
		return false;
	}

	public String getRegistrationId() {
		return "";
	}
}
