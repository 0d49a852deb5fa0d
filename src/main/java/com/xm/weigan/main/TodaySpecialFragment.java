/*
 * Shows products in a grid inside a scroll view, loading pages of JSON over Volley into one list
 * shared with the adapter. onCreate requests page 1 of the default order, and onCreateView wires
 * the grid, footer, empty-state spinner and a radio group that picks the sort order. When the
 * scroll view reports its bottom, the next page for the current baseUrl is requested. Switching
 * the radio button clears the list and starts again at page 1 with a different order value in the
 * URL. Responses are parsed on a background task and appended on the UI thread, and a tapped item
 * opens its click URL in ShowWeb.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.MainProductAdatper;
import com.xm.weigan.customview.InteractiveScrollView;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.ExpandableHeightGridView;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 今日特惠
 * 
 */
public class TodaySpecialFragment extends VFourBaseFragment {
	private MainProductAdatper adatper;
	private List<MainProduct> products;
	private Gson gson;

	private ExpandableHeightGridView mGridView;
	private InteractiveScrollView scrollView;
	/**
	 * Page sent in the next request. It is reset to 1 on an order change and incremented on each
	 * response, so a failed page is retried unchanged.
	 */
	private int currentPage;
	private LinearLayout loadingFooter;
	/**
	 * Blocks bottom-reached loads while a request is pending; an order change also sets it until
	 * the first page of the new order responds.
	 */
	private boolean isLoading = false;
	/**
	 * Set when a response body is shorter than 100 characters; cleared again when the order
	 * changes.
	 */
	private boolean isLastPage = false;
	private RadioButton buttonOne;
	private RadioButton buttonTwo;
	private RadioButton buttonThree;
	private RadioButton buttonFour;
	private RadioGroup radioButtonGroup;
	/**
	 * URL prefix that needs only the page number appended. The order switch replaces it.
	 */
	private String baseUrl;
	/**
	 * URL up to "order="; each radio button appends its order value and "&page=" to build baseUrl.
	 */
	private String sufBaseUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		products = new ArrayList<MainProduct>();
		adatper = new MainProductAdatper(getActivity(),
				R.layout.griditem_main_product, products);
		currentPage = 1;
		// Equal to sufBaseUrl + "&page=", the same URL the first radio button builds, so the
		// default list uses an empty order.
		baseUrl = "http://www.deals.example/index.php?mod=phone&act=new&order=&page=";
		sufBaseUrl = "http://www.deals.example/index.php?mod=phone&act=new&order=";
		// Requested before the view exists; the rows land in products, which the adapter already
		// shares.
		getData(currentPage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_today_special, null);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		scrollView
				.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
					public void onBottomReached() {
						// when bottom of scrollview is reached
						if (isLastPage) {
							F.makeToast("到底了");
						} else if (!isLoading) {
							F.makeLog("reach buttom");
							loadingFooter.setVisibility(View.VISIBLE);
							// Shows the newly visible footer by scrolling the view to its end.
							scrollToBottom();
							isLoading = true;
							// Requests currentPage, which the previous response already advanced,
							// e.g. 2 after page 1 arrived.
							getData(currentPage);
						}
					}

					@Override
					public void onScrollUp() {

					}
				});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid has no footer row (the loading footer is a separate layout), so
				// position indexes products directly.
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

	private void initView(View view) {
		mGridView = (ExpandableHeightGridView) view
				.findViewById(R.id.id_special_gridview);
		mGridView.setExpanded(true);
		mGridView.setAdapter(adatper);
		scrollView = (InteractiveScrollView) view
				.findViewById(R.id.sv_today_special);
		loadingFooter = (LinearLayout) view
				.findViewById(R.id.gv_loading_footer);
		ProgressBar emptyView = (ProgressBar) view
				.findViewById(R.id.empty_list_view);
		mGridView.setEmptyView(emptyView);
		buttonOne = (RadioButton) view.findViewById(R.id.radio_button_one);
		buttonTwo = (RadioButton) view.findViewById(R.id.radio_button_two);
		buttonThree = (RadioButton) view.findViewById(R.id.radio_button_three);
		buttonFour = (RadioButton) view.findViewById(R.id.radio_button_four);
		radioButtonGroup = (RadioGroup) view.findViewById(R.id.radio_button_group);
		// checkChangeListener is a field initializer, so it is already set when this runs from
		// onCreateView.
		radioButtonGroup.setOnCheckedChangeListener(checkChangeListener);
	}
	/**
	 * Starts a new result set. A page still pending for the old order is cancelled, the page
	 * counter, the end flag and the adapter are reset, and the load is marked as running, before
	 * the first page of the new order is requested.
	 */
	RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        	RequestManager.cancelAll(TodaySpecialFragment.this);
        	currentPage = 1;
        	isLastPage = false;
        	isLoading = true;
        	adatper.clear();
        	// Example: radio_button_three makes baseUrl end in "order=2&page=", and the request
        	// for page 1 ends in "order=2&page=1". Buttons two and four give order 1 and 3, and
        	// button one gives an empty order.
        	switch (checkedId) {
			case R.id.radio_button_one:
				baseUrl = sufBaseUrl + "&page=";
				getData(currentPage);
				break;
			case R.id.radio_button_two:
				baseUrl = sufBaseUrl +1 + "&page=";
				getData(currentPage);
				break;
			case R.id.radio_button_three:
				baseUrl = sufBaseUrl +2 + "&page=";
				getData(currentPage);
				break;
			case R.id.radio_button_four:
				baseUrl = sufBaseUrl +3 + "&page=";
				getData(currentPage);
				break;

			default:
				break;
			}
        }
    };
	private void getData(final int page) {
		String url = baseUrl + page;
		final StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						// Advanced before the length check, so the end-of-list response also moves
						// the counter.
						currentPage++;
						isLoading = false;
						loadingFooter.setVisibility(View.GONE);
						// A body under 100 characters means no more products for this order, and
						// nothing is parsed.
						if (response.length() < 100) {
							isLastPage = true;
						} else {
							// JSON is parsed off the main thread. The items are added and the
							// adapter notified in onPostExecute, which runs on the UI thread.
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
											// The new rows are appended to the shared list after
											// any rows already shown for this order.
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
												// Retries the same page, which is not advanced
												// because the request failed.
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

	private void scrollToBottom() {
		// Posted to the view's message queue, so the scroll runs after the footer's visibility
		// change has been laid out and the full new height is reached.
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
	}
}
