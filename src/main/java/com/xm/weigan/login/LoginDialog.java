/*
 * A progress dialog with no title. The style is set in onCreate, before the dialog is built, and
 * the content comes from the progress_logining layout.
 */
package com.xm.weigan.login;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xm.weigan.R;

/**
 * 第三方登录时等待服务器返回的进度框
 */
public class LoginDialog extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.progress_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.progress_logining, container, false);
	}
}
