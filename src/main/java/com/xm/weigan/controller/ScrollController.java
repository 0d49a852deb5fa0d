/*
 * Does the same job as the list version, but for a ScrollView. Each onScroll call shows a floating
 * to-top button at full opacity and restarts a 1500 ms countdown. When the countdown ends, the
 * button fades out over 500 ms and is then hidden. The animator and the hide runnable live in
 * fields, so a fresh scroll can cancel a fade that is under way.
 */
package com.xm.weigan.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.xm.weigan.customview.ToTopButton;
import com.xm.weigan.utils.Utils;

public class ScrollController {
	private ScrollView scrollView;
	private Context mContext;
	private MyCountDownTimer mTimer;
	private ObjectAnimator fade;
	private Runnable hide;
	private ToTopButton toTopButton;

	public ScrollController(Context context, ScrollView scrollView) {
		this.scrollView = scrollView;
		this.mContext = context;
		addScrollToTopButton();
		mTimer = new MyCountDownTimer(1500, 1);
	}

	private void addScrollToTopButton() {
		ViewGroup parentView = (ViewGroup) scrollView.getParent();
		toTopButton = new ToTopButton(mContext, scrollView);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				Utils.dpToPx(40), Utils.dpToPx(40), Gravity.RIGHT
						| Gravity.BOTTOM);
		// The button is a 40 dp square anchored bottom-right with 15 dp right and 70 dp bottom
		// margins; the FrameLayout params suit a FrameLayout parent.
		lp.setMargins(0, 0, Utils.dpToPx(15), Utils.dpToPx(70));
		toTopButton.setLayoutParams(lp);
		parentView.addView(toTopButton);
		// The button starts invisible and appears only once onScroll is called.
		toTopButton.setVisibility(View.INVISIBLE);
	}

	public void onScroll() {
		mTimer.cancel();
		// A fade under way, and the hide after it, stop too.
		if (fade != null) {
			fade.cancel();
			toTopButton.removeCallbacks(hide);
		}
		mTimer.start();
		toTopButton.setVisibility(View.VISIBLE);
		toTopButton.setAlpha(1);
	}

	private class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			fade = ObjectAnimator.ofFloat(toTopButton, "alpha", 1f,
					0f);
			fade.setDuration(500);
			fade.start();
			// The button is hidden after the 500 ms fade finishes; hide is stored so the next
			// onScroll can remove this pending post.
			toTopButton.postDelayed(hide = new Runnable() {
				@Override
				public void run() {
					toTopButton.setVisibility(View.INVISIBLE);
				}
			}, 500);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}
}
