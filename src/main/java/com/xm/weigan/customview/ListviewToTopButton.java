/*
 * A transparent button that draws a to-top icon stretched over its whole measured area. On click
 * it waits 100 ms and then smoothly scrolls the given list back to its first item.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.xm.weigan.R;
import com.xm.weigan.utils.F;

public class ListviewToTopButton extends Button {
	private Rect iconRect;
	private Bitmap iconBitmap;
	private ListView listview;

	public ListviewToTopButton(Context context, ListView listview) {
		super(context);
		iconBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bt_to_top_new);
		setBackgroundColor(Color.TRANSPARENT);
		this.listview = listview;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				F.makeLog("custom button click");
				goToScrollViewTop();
			}
		});
	}

	private void goToScrollViewTop() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Position 0 with offset 0 puts the first item flush with the top edge of the
				// list.
				listview.smoothScrollToPositionFromTop(0, 0);
			}
		}, 100);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		// The icon rectangle is rebuilt on every measure pass, so onDraw scales the bitmap to fill
		// the button at whatever size it is given.
		iconRect = new Rect(0, 0, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(iconBitmap, null, iconRect, new Paint());
	}
}
