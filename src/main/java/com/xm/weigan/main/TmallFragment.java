/*
 * Shows a paged list of products fetched as JSON over Volley, appending each page to one list that
 * also backs the adapter. onCreate requests page 1, onCreateView builds the list with a spinner
 * for the empty state and a loading footer, and onStart wires the scroll and click handlers.
 * Reaching the end of the list requests currentPage; the response advances the counter, hides the
 * footer, and either marks the end (short body) or parses rows on a background task and appends
 * them on the UI thread. Tapping a row opens its click URL in ShowWeb, and a failed request offers
 * a dialog that retries the same page.
 */
package com.xm.weigan.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.NineListViewAdapter;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TmallFragment extends VFourBaseFragment {

	private ListView mListView;
	private NineListViewAdapter adatper;
	/**
	 * Next page to request. It starts at 1 and only grows in onResponse, so a failed request is
	 * retried with the same number.
	 */
	private int currentPage;
	private Gson gson;
	private List<MainProduct> products;
	/**
	 * True while a scroll-triggered request is pending, so further bottom hits do not start a
	 * second one.
	 */
	private boolean isLoading = false;
	/**
	 * Set once a response body is shorter than 100 characters; after that, reaching the bottom
	 * only shows a toast.
	 */
	private boolean isLastPage = false;
	/**
	 * Total item count at the last bottom hit; repeated onScroll calls at the same bottom are
	 * ignored until a new page grows the total.
	 */
	private int preLast;
	private View loadingFooter;
	private boolean firstBoot = true;// 是否首次启动了

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		products = new ArrayList<MainProduct>();
		adatper = new NineListViewAdapter(getActivity(),
				R.layout.listitem_tmall, products);
		currentPage = 1;
		// The first page is requested here, before any view exists; its rows go into products,
		// which the adapter already holds.
		getData(currentPage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_nine_free_ship,
				null);
		loadingFooter = inflater.inflate(R.layout.loading_footer, null);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		F.makeLog("ondestory" + currentPage);
	}

	@Override
	public void onStart() {
		super.onStart();
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: 20 products plus the footer give totalItemCount 21. With rows 15 to 20
				// visible, 15 + 6 = 21, so the bottom is reached. preLast becomes 21, and later
				// calls stay idle until the next page raises the total to 41.
				int lastItem = firstVisibleItem + visibleItemCount;
				if (lastItem == totalItemCount) {
					if (preLast != lastItem) {
						preLast = lastItem;
						if (isLastPage) {
							F.makeToast("到底了");
						} else if (!isLoading) {
							F.makeLog("reach buttom");
							loadingFooter.setVisibility(View.VISIBLE);
							isLoading = true;
							getData(currentPage);
						}
					}
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the loading footer comes after the products and opens nothing
				if (position >= products.size()) {
					return;
				}
				MainProduct product = products.get(position);
				String url = product.getClick_url();
				Intent intent = new Intent(getActivity(), ShowWeb.class);
				intent.putExtra("url", url);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
	}

	private void initView(final View view) {
		mListView = (ListView) view.findViewById(R.id.id_nine_listView);
		ProgressBar emptyView = (ProgressBar) view
				.findViewById(R.id.empty_list_view);
		mListView.setEmptyView(emptyView);
		// The footer is added before setAdapter, as older platform versions require. It counts
		// toward totalItemCount in onScroll.
		mListView.addFooterView(loadingFooter);
		mListView.setAdapter(adatper);
	}

	private void getData(final int page) {
		String url = "http://www.deals.example/index.php?mod=phone&act=tmall&page=" + page;
		final StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						currentPage++;
						isLoading = false;
						loadingFooter.setVisibility(View.GONE);
						// A body under 100 characters is taken to mean no more products, and
						// nothing is parsed.
						if (response.length() < 100) {
							isLastPage = true;
						} else {
							// Parsing runs off the main thread. onPostExecute runs on the UI
							// thread, where the rows are added and notifyDataSetChanged is called.
							Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
										@Override
										protected Object doInBackground(
												Object... params) {
											Type listType = new TypeToken<List<MainProduct>>() {
											}.getType();
											List<MainProduct> tempProducts = gson.fromJson(
													response, listType);
											return tempProducts;
										}

										@SuppressWarnings("unchecked")
										@Override
										protected void onPostExecute(
												Object result) {
											super.onPostExecute(result);
											// Appending to the list the adapter was built with
											// puts the new page below the earlier rows.
											products.addAll((List<MainProduct>) result);
											F.makeLog("products length"
													+ products.size());
											adatper.notifyDataSetChanged();
										}
									});
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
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
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Retries currentPage, which is unchanged because
												// the failed request never reached onResponse.
												getData(currentPage);
											}
										})
								.setNegativeButton(R.string.cancel,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
						builder.show();
					}
				});
		executeRequest(request);
	}
}
