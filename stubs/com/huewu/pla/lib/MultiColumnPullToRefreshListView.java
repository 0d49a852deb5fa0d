package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.huewu.pla.lib.internal.PLA_AbsListView;

/**
 * Stand-in for the PLA library's multi-column pull-to-refresh list (not available here): a plain
 * one-column list without the pull-to-refresh header.
 */
public class MultiColumnPullToRefreshListView extends PLA_AbsListView {
	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
