/*
 * A transparent button that draws a share icon stretched over its measured size. On click it opens
 * the share panel through the single ShareController, offering WeChat, Moments, QQ and Qzone.
 */
package com.xm.weigan.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.xm.weigan.R;
import com.xm.weigan.controller.ShareController;

public class ShareButton extends Button {
	private Rect iconRect;
	private Bitmap iconBitmap;
	private ShareController mShare;

	public ShareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bt_share_new);
		// newInstance also makes this button's context the one the controller later uses to start
		// its service.
		this.mShare = ShareController.newInstance(context);

		setBackgroundColor(Color.TRANSPARENT);
		// The inflating context must be an Activity, because the share panel is opened on it.
		final Activity activity = (Activity) context;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mShare.startWXShare(activity);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		// The icon rectangle follows the measured size, so the bitmap fills the button whatever
		// its dimensions.
		iconRect = new Rect(0, 0, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(iconBitmap, null, iconRect, new Paint());
	}
}
