/*
 * Pages through the fixed guide images with a ViewPager whose adapter makes one ImageView per page
 * on demand. The start button records that the guide has been seen, opens the main screen with a
 * slide transition and closes this screen.
 */
package com.xm.weigan.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xm.weigan.R;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.utils.UserInfo;

/**
 * 首次启动的引导页
 */
public class NavigationActivity extends Activity {

	/**
	 * Pages in display order; the array length sets the page count.
	 */
	private static final int[] GUIDES = { R.drawable.guide00, R.drawable.guide01,
			R.drawable.guide02 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		ViewPager pager = (ViewPager) findViewById(R.id.id_viewpager);
		pager.setAdapter(new PagerAdapter() {

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A new ImageView is made per page. FIT_XY stretches the guide to fill the page,
				// ignoring its aspect ratio.
				ImageView image = new ImageView(NavigationActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(GUIDES[position]);
				// The adapter must add the view to the container itself; the pager only keeps the
				// returned object as the page's key.
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the page's view when the pager drops that page beyond its offscreen
				// limit.
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The key object is the view itself, so identity is enough.
				return view == object;
			}

			@Override
			public int getCount() {
				return GUIDES.length;
			}
		});

		findViewById(R.id.iv_start_app).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 标记已经看过引导页，下次启动直接进入主页
				UserInfo.setNotFirstIn();
				startActivity(new Intent(NavigationActivity.this, MainViewPagerActivity.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				// Finishing keeps the back button from returning to the guide.
				finish();
			}
		});
	}
}
