/*
 * Builds a placeholder for a result grid that has nothing to show. It inflates a layout holding a
 * second grid of keyword buttons, adds it to the result grid's parent, and registers it as that
 * grid's empty view, so it appears only while the result grid's adapter is empty. The keyword
 * grid's adapter reads the same list that setSearchKeys refills, and a tap on a keyword passes its
 * text to the activity given through setActivity.
 */
package com.xm.weigan.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.category.SearchActivity;
import com.xm.weigan.type.KeyWords;

import java.util.ArrayList;
import java.util.List;

public class EmptyViewController {
	private GridView mGridView;
	private Context context;
	private View emptyView;
	private List<KeyWords> searchKeys;
	private SearchActivity activity;
	private EmptyGridViewAdatper emptyViewAdapter;

	public EmptyViewController(Context context, GridView mGridView) {
		this.mGridView = mGridView;
		this.context = context;
		initEmptyView();
	}

	private void initEmptyView() {
		emptyView = View
				.inflate(context, R.layout.search_result_empty_view, null);
		// This list must exist before the adapter is built, because the adapter wraps this very
		// list object.
		searchKeys = new ArrayList<KeyWords>();
		GridView emptyGridView = (GridView) emptyView
				.findViewById(R.id.empty_view_gridview);
		emptyViewAdapter = new EmptyGridViewAdatper(context,
				R.layout.emptyview_gridview_item);
		emptyGridView.setAdapter(emptyViewAdapter);
		((ViewGroup) mGridView.getParent()).addView(emptyView);
		mGridView.setEmptyView(emptyView);
	}

	public void setActivity(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces the shown keywords with the list.
	 */
	public void setSearchKeys(List<KeyWords> list) {
		// The list is cleared and refilled in place instead of reassigned, because the adapter
		// keeps this list object; a new list would leave the grid on the old keywords.
		searchKeys.clear();
		searchKeys.addAll(list);
		emptyViewAdapter.notifyDataSetChanged();
	}

	private class EmptyGridViewAdatper extends ArrayAdapter<KeyWords> {

		public EmptyGridViewAdatper(Context context, int textViewResourceId) {
			super(context, textViewResourceId, searchKeys);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			if (rowView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				rowView = inflater.inflate(R.layout.emptyview_gridview_item,
						null);
			}

			Holder holder = getHolder(rowView);
			final KeyWords searchKey = searchKeys.get(position);
			holder.searchWord.setText(searchKey.getKeyword());
			holder.searchWord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// activity is read only when a keyword is tapped, so setActivity must have
					// been called before the first tap.
					activity.doSearch(searchKey.getKeyword());
				}
			});
			return rowView;
		}

		private Holder getHolder(View view) {
			// The Holder is cached in the row's tag, so a recycled row reuses its TextView lookup
			// instead of calling findViewById again.
			Holder holder = (Holder) view.getTag();
			if (holder == null) {
				holder = new Holder(view);
				view.setTag(holder);
			}
			return holder;
		}

		private class Holder {
			public TextView searchWord;

			public Holder(View view) {
				searchWord = (TextView) view.findViewById(R.id.emptyview_item);
			}
		}

	}
}
