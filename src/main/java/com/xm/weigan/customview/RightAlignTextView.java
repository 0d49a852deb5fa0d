/*
 * Adds no behavior to TextView and offers only the two-argument constructor, the one used when
 * inflating from XML.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView used by the Tmall list rows.
 */
public class RightAlignTextView extends TextView {

	public RightAlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
