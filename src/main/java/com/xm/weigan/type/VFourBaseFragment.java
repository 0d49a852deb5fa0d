package com.xm.weigan.type;

import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.xm.weigan.volley.RequestManager;

/**
 * support-v4 Fragment 基类：请求以本 fragment 为 tag，fragment 停止时取消
 */
public class VFourBaseFragment extends Fragment {

	@Override
	public void onStop() {
		super.onStop();
		RequestManager.cancelAll(this);
	}

	protected void executeRequest(Request<?> request) {
		RequestManager.addRequest(request, this);
	}
}
