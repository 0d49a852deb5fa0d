/*
 * Turns pages on a timer by posting a task to a handler on the thread that built the view.
 * startAutoScroll and stopAutoScroll add and remove that task, and the task posts itself again
 * after each run.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 每隔 interval 毫秒自动翻到下一页的 ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval;
	private Handler handler = new Handler();
	private Runnable scrollTask = new Runnable() {

		@Override
		public void run() {
			// With fewer than two pages the turn is skipped but the task still reposts, so
			// scrolling starts once the adapter fills.
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem(getCurrentItem() + 1);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(scrollTask);
	}
}
