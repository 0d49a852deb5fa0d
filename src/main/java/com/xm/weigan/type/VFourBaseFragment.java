/*
 * Tags every Volley request a subclass sends through executeRequest with the fragment itself. That
 * way onStop cancels all of them at once, and no answer reaches a stopped fragment.
 */
package com.xm.weigan.type;

import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Field;

/**
 * support-v4 Fragment 基类：请求以本 fragment 为 tag，fragment 停止时取消
 */
public class VFourBaseFragment extends Fragment {

	@Override
	public void onStop() {
		super.onStop();
		// Cancels by tag, so only requests sent through executeRequest with this instance are
		// dropped.
		RequestManager.cancelAll(this);
	}

	/**
	 * support-v4 19 keeps a removed fragment's spent child FragmentManager, and
	 * MainViewPagerActivity adds the same tab instance again when its tab is chosen: drop it so
	 * getChildFragmentManager() makes a fresh one.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// If the field cannot be found or set, the checked exception is rethrown unchecked and
			// the detach fails.
			Field childManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childManager.setAccessible(true);
			childManager.set(this, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void executeRequest(Request<?> request) {
		RequestManager.addRequest(request, this);
	}
}
