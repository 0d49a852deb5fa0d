/*
 * Draws the normal text, then a red dot at the right edge inside the padding, centered vertically,
 * whenever the stored tip flag is 1. The flag starts from the redTipsVisibility XML attribute, or
 * 0 when that is absent, and setVisibility replaces it with any value it receives.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xm.weigan.R;

/**
 * 右侧居中带小红点的TextView。setVisibility控制的是红点：1显示，View.VISIBLE(0)清除，文字始终显示
 */
public class RightCenterRedTipTextView extends TextView {
	private int tipVisibility;
	private Paint paint;

	public RightCenterRedTipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
		tipVisibility = array.getInt(R.styleable.RedTipTextView_redTipsVisibility, 0);
		array.recycle();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tipVisibility == 1) {
			// The radius is 4 dp in pixels. At density 2 it is 8, so the dot's center sits 8 px
			// left of the padding edge and the dot touches that edge.
			float radius = 4 * getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() - getPaddingRight() - radius, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		tipVisibility = visibility;
		invalidate();
	}
}
