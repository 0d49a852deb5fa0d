/*
 * Shows the service terms layout under an action bar with a back label and title and no option
 * label. Tapping the back view only finishes this activity, returning to the screen that opened
 * it, such as the register screen.
 */
package com.xm.weigan.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.utils.Utils;

public class ServiceTermActivity extends Activity {
	private TextView backTextView;
	private FrameLayout actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_term);
		backTextView = (TextView) findViewById(R.id.tv_back);
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionbar, "返回", "服务条款", null);
		backTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
