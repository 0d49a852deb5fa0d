/*
 * Opens a screen with a back button and a tabbed pager. Utils.initActionbar fills the action bar
 * first, and then the tv_back view inside it gets a click that closes the activity. The indicator
 * is bound only after the adapter is set, because it builds its tabs from the pager's adapter.
 */
package com.xm.weigan.category;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.xm.weigan.R;
import com.xm.weigan.adapter.TabIndicatorAdapter;
import com.xm.weigan.utils.Utils;

/**
 * Sort tabs screen: 天猫 / 价格 / 淘宝 / 默认, each a CategoryFragment.
 */
public class ViewPagerActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		FrameLayout actionbar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionbar, "返回", "今日上线", null);
		TextView back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabIndicatorAdapter(getSupportFragmentManager()));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}
}
