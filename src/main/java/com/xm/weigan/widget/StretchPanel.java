/*
 * A vertical layout with always-shown content on top and a panel below that opens and closes with
 * a vertical scale animation. setStretchView must be called before opening or closing, since both
 * use stretchView. opened records the requested state, and the close animation checks it when it
 * ends.
 */
package com.xm.weigan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

/**
 * 上面是常显的内容，下面是可展开收起的部分
 */
public class StretchPanel extends LinearLayout {

	private View stretchView;
	private boolean opened;
	/**
	 * Animation length in milliseconds; it stays 0 until setStretchAnimationDuration is called.
	 */
	private long duration;

	public StretchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setContentView(View view) {
		// Index 0 keeps the content above the stretch view, whichever of the two is set first.
		addView(view, 0);
	}

	public void setStretchView(View view) {
		stretchView = view;
		// The panel starts hidden, matching opened being false.
		stretchView.setVisibility(GONE);
		addView(view);
	}

	public void setStretchAnimationDuration(long duration) {
		this.duration = duration;
	}

	public boolean isStretchViewOpened() {
		return opened;
	}

	public void openStretchView() {
		opened = true;
		stretchView.setVisibility(VISIBLE);
		// Visibility is set first, so the panel takes its full layout space at once while the
		// scale only changes how it is drawn.
		stretchView.startAnimation(stretch(0f, 1f));
	}

	public void closeStretchView() {
		opened = false;
		Animation animation = stretch(1f, 0f);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the panel only if it is still meant to be closed, so an open started
				// during the close is not undone when the close ends.
				if (!opened) {
					stretchView.setVisibility(GONE);
				}
			}
		});
		stretchView.startAnimation(animation);
	}

	private Animation stretch(float from, float to) {
		// Scales only y, about the default top-left pivot, so the panel unrolls downward from its
		// top edge.
		Animation animation = new ScaleAnimation(1f, 1f, from, to);
		animation.setDuration(duration);
		return animation;
	}
}
