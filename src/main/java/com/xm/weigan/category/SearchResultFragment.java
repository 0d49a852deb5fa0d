/*
 * Shows search results in a two-column grid inside a scroll view and loads further pages when the
 * bottom is reached. SearchActivity delivers page 1 through setResultData, which resets paging to
 * page 2 and enables scrolling. Each bottom event then requests currentPage, parses it off the UI
 * thread, and appends it in onPostExecute if the keyword is unchanged. isLoading keeps one request
 * in flight. isLastPage is set when the first page has fewer than ten items or a later response
 * has code 0, and it stops further requests. Tapping an item opens its click URL in ShowWeb.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.SearchResultAdatper;
import com.xm.weigan.controller.EmptyViewController;
import com.xm.weigan.customview.InteractiveScrollView;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.ExpandableHeightGridView;
import com.xm.weigan.type.KeyWords;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultFragment extends VFourBaseFragment {
    /**
     * Callback the fragment invokes after it has queued a next-page request.
     */
    public interface onLoadMoreData{
    	public void loadNextPage();
    }
	private onLoadMoreData loadMoreData;
	private List<MainProduct> products;
	/**
	 * Next page to request: 2 after setResultData, then advanced on each successful response.
	 */
	private int currentPage;
	private ExpandableHeightGridView mGridView;
	private Gson gson;
	private SearchResultAdatper adatper;
	private EmptyViewController emptyViewController;
	private InteractiveScrollView scrollView;
	private LinearLayout loadingFooter;
	/**
	 * False until setResultData first delivers results, so bottom events before then load nothing.
	 */
	private boolean isScrollOk;
	private String keys;
	private boolean isLoading;
	private boolean isLastPage;
	private ProgressBar progressBar;
	public SearchResultFragment(){
		isLoading=false;
		isLastPage=false;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   gson=new Gson();
	   products=new ArrayList<MainProduct>();
	   // The adapter receives the same products list that setResultData and getData change before
	   // they call notifyDataSetChanged.
	   adatper=new SearchResultAdatper(getActivity(), R.layout.griditem_main_product, products);
	   isScrollOk=false;
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_two_column_gridview, null);
		initView(v);
		F.makeLog("SearchResultFragment onCreateView");
		return v;
	}
	
	//set the interface to the searchacitivty to inform it to load more data
	public void setOnLoadMoreDataInterface(onLoadMoreData loadmore){
		this.loadMoreData=loadmore;
	}
	//receieve the result data from the father activity
	public void setResultData(List<MainProduct> objects,String key){
		// A page still pending for the previous search is cancelled, so it can't advance this one.
		RequestManager.cancelAll(this);
		isLoading=false;
		products.clear();
		// Page 1 was fetched by the activity, so the next request asks for page 2. For example, 10
		// items leave isLastPage false and the next bottom event requests page 2, while 7 items
		// set it true.
		currentPage=2;
		products.addAll(objects);
		// a new search starts over, so the last-page state is recomputed
		this.isLastPage=objects.size()<10;
		this.keys=key;
		adatper.setSearchKeys(keys);
		adatper.notifyDataSetChanged();
		isScrollOk=true;
	}
	public void clearSearchResult(){
		adatper.clear();
		products.clear();
		adatper.notifyDataSetChanged();
	}
	@Override
	public void onStart() {
		super.onStart();
		scrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
			@Override
			public void onBottomReached() {
				// Three cases: before any results are delivered the event is ignored; on the last
				// page the footer is hidden with a toast; otherwise a request starts unless one is
				// already in flight.
				if (isScrollOk) {
					 if(isLastPage){
						 F.makeToast("到底了");
						 loadingFooter.setVisibility(View.INVISIBLE);
					 }else if(!isLoading){
						F.makeLog("reach buttom");
						// The footer is shown and the view scrolled down so the footer stays
						// visible while the page loads.
						loadingFooter.setVisibility(View.VISIBLE);
						scrollToBottom();
						isLoading=true;
						F.makeLog("start getData");
						getData(currentPage);
						// loadMoreData is set only by SearchActivity, and this call needs it set
						// before the first bottom event.
						loadMoreData.loadNextPage();
					 }
				}
			}
			@Override
			public void onScrollUp() {
				
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MainProduct product=products.get(position);
				String url=product.getClick_url();
				Intent intent=new Intent(getActivity(),ShowWeb.class);
				intent.putExtra("url", url);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}});
	}

	private void initView(View v) {
		mGridView = (ExpandableHeightGridView) v.findViewById(R.id.id_special_gridview);
		mGridView.setExpanded(true);
		mGridView.setAdapter(adatper);
		scrollView = (InteractiveScrollView) v.findViewById(R.id.sv_today_special);
		loadingFooter = (LinearLayout) v.findViewById(R.id.gv_loading_footer);
		emptyViewController=new EmptyViewController(getActivity(),mGridView);
	}
	public void setActivity(SearchActivity activity){
		this.emptyViewController.setActivity(activity);
	}
	// load the given page of the search results and append it to the list
	private void getData(int page) {
		// The keyword at request time is kept so that onPostExecute can drop a page whose search
		// has since been replaced.
		final String key=keys;
		String url=Utils.getSearchBaseUrl(keys)+page;
		StringRequest request=new StringRequest(url,new Response.Listener<String>(){

			@Override
			public void onResponse(final String response) {
				// Advanced on every successful response, including code 0 and unparseable bodies,
				// while errors leave it alone. isLoading is cleared before parsing, so another
				// bottom event may queue the following page while this one is still being parsed.
				currentPage++;
				isLoading=false;
				Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>(){

					@Override
					protected Object doInBackground(Object... params) {
						try {
							JSONObject object = new JSONObject(response);
							int code = object.getInt("code");
							// Code 0 means there are no more pages, so isLastPage stops later
							// requests. The footer is hidden through a post because this code runs
							// off the UI thread.
							if (code == 0) {
								isLastPage=true;
								//已有的数据都显示完了，加载尾部消失不见
								setLoadingFooterInvisible();
							} else {
								String msg = object.getString("msg");
								Type listtype = new TypeToken<List<MainProduct>>(){}.getType();
								List<MainProduct> tempProducts = gson.fromJson(msg,listtype);
								// A short page hides the footer but leaves isLastPage false, so
								// the next bottom event still requests another page. For example,
								// 6 items hide the footer, and the next request may return code 0.
								if(tempProducts.size()<10){
									setLoadingFooterInvisible();
								}
								// Items are appended in onPostExecute on the UI thread, where the
								// grid reads them.
								return tempProducts;
							}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							return null;
						}
					@SuppressWarnings("unchecked")
					@Override
					protected void onPostExecute(Object result) {
						super.onPostExecute(result);
						// a page of an earlier search is not added to the new search's results
						if (result != null && key.equals(keys)) {
							products.addAll((List<MainProduct>) result);
							F.makeLog("products length" + products.size());
						}
						adatper.notifyDataSetChanged();
					}});
			}
		}, new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				// Clearing isLoading lets a later bottom event try again even if the dialog is
				// dismissed.
				isLoading=false;
				error.printStackTrace();
				F.makeToast("连接失败");
				// remind user whether to reconnect
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("网络连接失败").setMessage("是否重新连接").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// currentPage was not advanced on error, so the retry asks for the
								// same page.
								getData(currentPage);
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.show();
			}});
		executeRequest(request);
	}
	private void scrollToBottom() {
		// Posted to run after the current event handling finishes, once the footer has been made
		// visible.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
	}
	private void setLoadingFooterInvisible() {
		// Posted because it is called from doInBackground, and views may only be touched on the UI
		// thread.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				loadingFooter.setVisibility(View.INVISIBLE);
			}
		});
	}
    public void setEmptySearchData(List<KeyWords> keys){
    	// Passes the activity's keyword list to the controller built in initView, so onCreateView
    	// must have run first.
    	emptyViewController.setSearchKeys(keys);
    }
}
