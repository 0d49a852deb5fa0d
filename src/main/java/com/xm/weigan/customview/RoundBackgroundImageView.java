/*
 * Draws a coloured circle in the upper part of the view, the image bitmap scaled into a square
 * inside it, and an optional caption centred below. The circle colour and caption come from XML
 * attributes, and the bitmap comes from the drawable set at inflation; setImageBitmapAndText
 * replaces both later. onMeasure works out the circle diameter and the icon and text rectangles
 * from the measured size, and onDraw uses them.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xm.weigan.R;

public class RoundBackgroundImageView extends ImageView {
	private int mColor;
	private String mText;
	private Paint paint = new Paint();
	// 图片显示
	private Bitmap bitmap;
	private Rect mIconRect;
	private Rect mTextRect;
	int width;
	int height;
	int diameter;
	private int textSize;

	public RoundBackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		// The drawable from XML must be a BitmapDrawable for this cast; with no drawable, bitmap
		// stays null and only the circle and text are drawn.
		BitmapDrawable bd = (BitmapDrawable) getDrawable();
		if (bd != null) {
			this.bitmap = bd.getBitmap();
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundBackgroundImageView);
		try {
			// 注意 第二个参数为 色茄
			mColor = typedArray.getColor(R.styleable.RoundBackgroundImageView_color, Color.BLUE);
			mText = typedArray.getString(R.styleable.RoundBackgroundImageView_text);
		} finally {
			typedArray.recycle();
		}
		// 设置大小
		textSize = (int) (12 * getContext().getResources().getDisplayMetrics().density);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// Example for 100×120: diameter 60, padding 20, icon rect (35,21,65,51), circle radius 30
		// centred at (50,36).
		diameter = Math.min(width, height) * 3 / 5;
		int padding = Math.abs(width - diameter) / 2;
		int left = padding + diameter / 4;
		int top = diameter / 4;
		int right = padding + diameter * 3 / 4;

		mIconRect = new Rect(left, (3 * height / 10) - top, right,
				(3 * height / 10) + top);// 调整图标矩形
		// 文字矩形 空出底部空间
		mTextRect = new Rect(0, 3 * height / 5, width, height);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制圆形背景 关键
		paint.setColor(mColor);
		// The circle is centred at (width/2, 3·height/10), the same centre as the icon rectangle,
		// so the icon sits in the middle of the circle.
		canvas.drawCircle(width / 2, 3 * height / 10, diameter / 2, paint);
		// 绘制logo 关键
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, mIconRect, paint);
		}
		// 绘制文字 关键
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);

		if (!TextUtils.isEmpty(mText)) {
			// getTextBounds overwrites mTextRect with the caption's bounds, so its width here is
			// the text width, used to centre the caption horizontally.
			paint.getTextBounds(mText, 0, mText.length(), mTextRect);
			int x = (canvas.getWidth() / 2) - mTextRect.width() / 2;
			// This is the text baseline; for a height of 120 it lies at 96, inside the bottom two
			// fifths left free below the circle.
			int y = 4 * height / 5;
			canvas.drawText(mText, x, y, paint);
		}

	}

	public void setImageBitmapAndText(Bitmap bitmap, String text) {
		this.bitmap = bitmap;
		mText = text;
		invalidate();
	}
}
