/*
 * Shows gifts bought with points, in one of two modes chosen by whether a url argument was given.
 * Without one it is a tab host whose pages come from JifenTabIndicatorAdapter; with one it fills a
 * grid from that URL one page at a time. onCreate makes the list, the adapter and the first
 * request, onCreateView wires the grid and the scroll view's bottom callback, and getData appends
 * one page per answer. currentPage, isLoading and isLastPage are shared between the callback and
 * the answers, which Volley delivers on the main thread.
 */
package com.xm.weigan.userInfo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewpagerindicator.TabPageIndicator;
import com.xm.weigan.R;
import com.xm.weigan.adapter.JifenProductAdatper;
import com.xm.weigan.adapter.JifenTabIndicatorAdapter;
import com.xm.weigan.customview.InteractiveScrollView;
import com.xm.weigan.type.ExpandableHeightGridView;
import com.xm.weigan.type.JifenProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Without arguments: the gift category tabs over JifenTabIndicatorAdapter. Made by newInstance(url):
 * that URL's gifts in a grid, page by page; the URL ends in "page=".
 */
public class JifenExchangeFragment extends VFourBaseFragment {
	/**
	 * Null when the fragment was made without arguments; onCreateView then builds the tab pager
	 * instead of the grid.
	 */
	private String url;
	private Gson gson;
	private List<JifenProduct> products;
	private JifenProductAdatper adatper;
	/**
	 * The next page to ask for. It starts at 1 and grows only after a non-empty answer, so a
	 * failed request leaves it where it was.
	 */
	private int currentPage;
	/**
	 * isLoading drops repeated bottom hits while a page is on its way; isLastPage stops paging for
	 * good once a short answer arrives.
	 */
	private boolean isLoading = false, isLastPage = false;
	private LinearLayout loadingFooter;

	public final static JifenExchangeFragment newInstance(String pageUrl) {
		JifenExchangeFragment f = new JifenExchangeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", pageUrl);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tab host case: no list, adapter or request is made.
		if (getArguments() == null) {
			return;
		}
		url = getArguments().getString("url");
		gson = new Gson();
		products = new ArrayList<JifenProduct>();
		adatper = new JifenProductAdatper(getActivity(), R.layout.griditem_jifen_product, products);
		currentPage = 1;
		// The first page is asked for as soon as the fragment is created, not when the grid is
		// scrolled.
		getData(currentPage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (url == null) {
			View rootView = inflater.inflate(R.layout.fragment_today_special_viewpager, null);
			ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
			// Uses the child manager so the tab pages belong to this fragment;
			// VFourBaseFragment.onDetach makes it fresh each time this instance is added again.
			pager.setAdapter(new JifenTabIndicatorAdapter(getChildFragmentManager()));
			((TabPageIndicator) rootView.findViewById(R.id.indicator)).setViewPager(pager);
			return rootView;
		}
		View rootView = inflater.inflate(R.layout.fragment_two_column_gridview, null);
		ExpandableHeightGridView gridView = (ExpandableHeightGridView) rootView
				.findViewById(R.id.id_special_gridview);
		gridView.setExpanded(true);
		gridView.setAdapter(adatper);
		gridView.setEmptyView(rootView.findViewById(R.id.empty_list_view));
		loadingFooter = (LinearLayout) rootView.findViewById(R.id.gv_loading_footer);
		((InteractiveScrollView) rootView.findViewById(R.id.sv_today_special))
				.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {

					@Override
					public void onBottomReached() {
						// Both flags must be clear. While a page is loading, further bottom hits
						// are ignored, and after the last page none are sent.
						if (!isLastPage && !isLoading) {
							loadingFooter.setVisibility(View.VISIBLE);
							isLoading = true;
							// After pages 1 and 2 have loaded, currentPage is 3, so the request
							// URL ends in "page=3".
							getData(currentPage);
						}
					}

					@Override
					public void onScrollUp() {
					}
				});
		return rootView;
	}

	private void getData(int page) {
		// The page number is appended straight to the URL, which is why the URL must end in
		// "page=".
		StringRequest request = new StringRequest(url + page,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						isLoading = false;
						loadingFooter.setVisibility(View.GONE);
						// a short body ("[]") means there are no more gifts
						if (response.length() < 10) {
							isLastPage = true;
							return;
						}
						// Advanced before parsing, so the next bottom hit asks for the following
						// page.
						currentPage++;
						// The TypeToken gives Gson the element type of the generic List, which
						// erasure would otherwise hide.
						Type listType = new TypeToken<List<JifenProduct>>() {
						}.getType();
						List<JifenProduct> temp = gson.fromJson(response, listType);
						// Pages are appended to the same list the adapter was built with, so
						// notifyDataSetChanged shows them below the earlier ones.
						products.addAll(temp);
						adatper.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only isLoading is reset and currentPage is kept, so the next bottom hit
						// asks for the same page again.
						isLoading = false;
						error.printStackTrace();
						F.makeToast("连接失败");
					}
				});
		executeRequest(request);
	}
}
