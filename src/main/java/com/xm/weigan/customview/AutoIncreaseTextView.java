/*
 * Shows a total-points label that counts up to a target. setTextNum and setTextNumIncreaseTen set
 * a start value 20 or 10 below the target and post one runnable. That runnable redraws the label
 * and posts itself again every 50 ms until the start value reaches the target.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoIncreaseTextView extends TextView {
	private int initValue;
	private int mValue;
	private static final int INCREASE_FRAME_MS = 50;
	private final Runnable mIncreaseRunnable = new Runnable() {
		@Override
		public void run() {
			setText("总积分：" + initValue + "分");
			invalidate();
			// 未处理递减
			if (initValue < mValue) {
				initValue += 1;
				postDelayed(this, INCREASE_FRAME_MS);
			}
		}
	};

	public AutoIncreaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void setTextNum(int num) {
		this.mValue = num;
		// For num 100 the label shows 80, 81, and so on up to 100, which is 21 frames or about one
		// second.
		this.initValue = num - 20;
		post(mIncreaseRunnable);
	}

	public void setTextNumIncreaseTen(int num) {
		this.mValue = num;
		this.initValue = num - 10;
		post(mIncreaseRunnable);
	}
}
