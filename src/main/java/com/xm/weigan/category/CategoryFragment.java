/*
 * Displays a two-column product grid loaded page by page from the URL passed in its arguments.
 * onCreate requests page 1 before any view exists. Each successful reply advances currentPage, and
 * a reply under 100 characters marks the last page. JSON is parsed in an AsyncTask and the items
 * are appended to the products list the adapter wraps. Reaching the bottom of the scroll view
 * requests the next page unless a load is running or the last page was reached. Tapping an item
 * opens ShowWeb with its link, id and title.
 */
package com.xm.weigan.category;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.MainProductAdatper;
import com.xm.weigan.controller.ScrollController;
import com.xm.weigan.customview.InteractiveScrollView;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.ExpandableHeightGridView;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends VFourBaseFragment {
	private Gson gson;
	private List<MainProduct> products;
	/**
	 * isLoading is set before each request and cleared on reply or error, so bottom events while a
	 * page is in flight are ignored. isLastPage is never reset once set.
	 */
	private boolean isLoading = false, isLastPage = false;
	private MainProductAdatper adatper;
	private String url;
	private LinearLayout loadingFooter;
	/**
	 * The next page to request. It starts at 1 and is advanced only on a successful reply, so a
	 * retry after an error asks for the same page again.
	 */
	private int currentPage;
	private InteractiveScrollView scrollView;
	private ScrollController scrollController;
	private ExpandableHeightGridView mGridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		products = new ArrayList<MainProduct>();
		adatper = new MainProductAdatper(getActivity(),
				R.layout.griditem_main_product, products);
		url = getArguments().getString("url");
		currentPage = 1;
		// Set before the first request so that a bottom event before its reply does not ask for
		// page 1 a second time.
		isLoading = true;
		getData(currentPage);
	}

	/**
	 * onCreate reads the URL back with getArguments, so the fragment has to be created through
	 * this method.
	 */
	public final static CategoryFragment newInstance(String pageUrl) {
		CategoryFragment f = new CategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", pageUrl);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_two_column_gridview, null);
		initView(rootView);

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Created on each onStart; scroll-up events are forwarded to it.
		scrollController = new ScrollController(getActivity(), scrollView);

		scrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {

			@Override
			public void onBottomReached() {
				if (isLastPage) {
					F.makeToast("到底了");
				} else if (!isLoading) {
					F.makeLog("reach buttom");
					// The footer is shown and scrolled into view before the request, and
					// onResponse hides it again.
					loadingFooter.setVisibility(View.VISIBLE);
					scrollToBottom();
					isLoading = true;
					getData(currentPage);
				}
			}

			@Override
			public void onScrollUp() {
				scrollController.onScroll();
			}

		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes products directly because the adapter shows that same list in
				// the same order.
				MainProduct product = products.get(position);
				String url = product.getClick_url();
				Intent intent = new Intent(getActivity(), ShowWeb.class);
				intent.putExtra("url", url);
				intent.putExtra("id", product.getId());
				intent.putExtra("title", product.getTitle());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
	}

	private void initView(View view) {
		mGridView = (ExpandableHeightGridView) view
				.findViewById(R.id.id_special_gridview);
		mGridView.setExpanded(true);
		mGridView.setAdapter(adatper);
		scrollView = (InteractiveScrollView) view
				.findViewById(R.id.sv_today_special);
		loadingFooter = (LinearLayout) view
				.findViewById(R.id.gv_loading_footer);
		// progress bar shown while the grid has no items
		ProgressBar emptyView = (ProgressBar) view
				.findViewById(R.id.empty_list_view);
		mGridView.setEmptyView(emptyView);
	}

	private void getData(int page) {
		// The page number is appended directly, for example "...&page=" + 3 gives "...&page=3".
		StringRequest request = new StringRequest(url + page,
				new Response.Listener<String>() {

					@Override
					public void onResponse(final String response) {
						currentPage++;
						isLoading = false;
						loadingFooter.setVisibility(View.GONE);
						// a short response means there are no more pages
						if (response.length() < 100) {
							// From here on, bottom events only show the toast.
							isLastPage = true;
						} else {
							// JSON parsing runs off the main thread. The items are added and the
							// adapter notified in onPostExecute, which runs on the main thread.
							Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
								@Override
								protected Object doInBackground(Object... params) {
									Type listType = new TypeToken<List<MainProduct>>() {
									}.getType();
									// The parsed list is returned to onPostExecute, which runs on
									// the main thread.
									List<MainProduct> tempProducts = gson.fromJson(response, listType);
									return tempProducts;
								}

								@SuppressWarnings("unchecked")
								@Override
								protected void onPostExecute(Object o) {
									super.onPostExecute(o);
									products.addAll((List<MainProduct>) o);
									F.makeLog("products length" + products.size());
									adatper.notifyDataSetChanged();
								}
							});
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Cleared so that scrolling can trigger loading again. The retry button
						// sets it again before asking for the unchanged currentPage.
						isLoading = false;
						error.printStackTrace();
						F.makeToast("连接失败");
						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("网络连接失败")
								.setMessage("是否重新连接")
								.setPositiveButton(R.string.ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												isLoading = true;
												getData(currentPage);
											}
										})
								.setNegativeButton(R.string.cancel,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
						builder.show();
					}
				});
		executeRequest(request);
	}

	private void scrollToBottom() {
		// Posted so the scroll runs after pending layout and reaches the footer that was just made
		// visible.
		scrollView.post(new Runnable() {

			@Override
			public void run() {
				scrollView
						.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

}
