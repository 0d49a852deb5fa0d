/*
 * Hosts a JifenExchangeFragment in fragment_container under the shared action bar. Both the back
 * label and the system back key go to Utils.backToMainActivity.
 */
package com.xm.weigan.userInfo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.utils.Utils;

public class JifenExchangeActivity extends FragmentActivity {
	private FrameLayout actionbar;
	private TextView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_exchange);
		// replace swaps out any fragment already in the container, so only one
		// JifenExchangeFragment is shown there.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new JifenExchangeFragment()).commit();
		actionbar = (FrameLayout)findViewById(R.id.action_bar);
		Utils.initActionbar(actionbar, "返回", "积分兑换", null);
		back = (TextView)findViewById(R.id.tv_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.backToMainActivity(JifenExchangeActivity.this);
			}
		});
	}

	@Override
	public void onBackPressed() {
		Utils.backToMainActivity(this);
		// Finishing keeps this screen off the back stack after navigating away.
		finish();
	}
}
