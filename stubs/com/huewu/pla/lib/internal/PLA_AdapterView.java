package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Stand-in for the PLA (multi-column list) library's adapter view (not available here): a plain
 * one-column android.widget.ListView; setAdapter is ListView's.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ListView {
	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
