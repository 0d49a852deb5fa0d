/*
 * Reports scroll events to one listener. On every scroll change it checks whether the bottom edge
 * of the last child lies within the visible area. If it does, onBottomReached is called; if not,
 * onScrollUp is called when the offset shrank.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports reaching its bottom and scrolling up
 */
public class InteractiveScrollView extends ScrollView {

	public interface OnBottomReachedListener {
		void onBottomReached();

		void onScrollUp();
	}

	private OnBottomReachedListener mListener;

	public InteractiveScrollView(Context context) {
		super(context);
	}

	public InteractiveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InteractiveScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnBottomReachedListener(OnBottomReachedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener == null || getChildCount() == 0) {
			return;
		}
		View child = getChildAt(getChildCount() - 1);
		// Example: a child bottom of 2000, a height of 800 and a scrollY of 1200 give 0, which
		// counts as the bottom. The call repeats on every further scroll event while the view
		// stays there.
		if (child.getBottom() - (getHeight() + getScrollY()) <= 0) {
			mListener.onBottomReached();
		} else if (t < oldt) {
			mListener.onScrollUp();
		}
	}
}
