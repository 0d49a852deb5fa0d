/*
 * Paged product list. onCreate starts loading page 1 from a base URL, taken from the arguments or
 * a built-in default, with the page number appended; each successful response advances
 * currentPage. Reaching the last row shows the footer and fetches the next page, unless a page is
 * already loading or the end was reached; a response under 100 characters counts as the end.
 * Parsing runs in a background task, and the results are appended to the products list that backs
 * the adapter. Tapping a product opens its click URL in the web screen, and scrolling upward
 * notifies the scroll controller.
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
import com.xm.weigan.controller.ListScrollController;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NineFreeShipFragment extends VFourBaseFragment {

	private NineListViewAdapter adatper;
	private List<MainProduct> products;
	private View loadingFooter;
	private ListScrollController listController;
	/* view 变量 */
	private ListView mListView;

	/* 标志变量 */
	private int mLastVisibleItem;
	private boolean isLoading = false;
	private boolean isLastPage = false;
	private boolean firstBoot = true;
	/**
	 * Row total at which a fetch was last started. onScroll fires again and again at the bottom,
	 * and this limits it to one fetch for each new list length.
	 */
	private int preLast; 
	/**
	 * Next page to request. It starts at 1 and rises on every successful response, including the
	 * short final one.
	 */
	private int currentPage;
	/* 附加变量 */
	private Gson gson;
	private String url;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		F.makeLog("NineFreeShipFragment");
		gson = new Gson();
		products = new ArrayList<MainProduct>();
		// The adapter shares the products list that onPostExecute appends to, so
		// notifyDataSetChanged is enough to show new rows.
		adatper = new NineListViewAdapter(getActivity(), R.layout.listitem_nine, products);
		currentPage = 1;
		
		Bundle mBundle = getArguments();
		if(mBundle!=null){
			url = mBundle.getString("url");
			
		}else{
			// The base URL ends just before the page value because getData appends the number
			// directly.
			url= "http://www.shop.example/index.php?mod=phone&act=jiu&page=";
		}
		// Loading starts here in onCreate, before the view is created.
		getData(currentPage);
	}
	
	/**
	 * urladd must end where the page number belongs, because getData concatenates the page onto
	 * it.
	 */
	public static final NineFreeShipFragment newInstance(String urladd){
		NineFreeShipFragment f = new NineFreeShipFragment() ;
		Bundle bundle = new Bundle();
		bundle.putString("url", urladd);
		F.makeLog("urladd:"+urladd);
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_nine_free_ship,
				null);
		// Inflated before initView, which adds it as a footer before setting the adapter, the
		// order older Android versions require.
		loadingFooter = inflater.inflate(R.layout.loading_footer, null);
		initView(rootView);
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Recreated on every start, so the controller always wraps the current list view.
		listController = new ListScrollController(getActivity(),mListView);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				final int currentScrollPosition = firstVisibleItem + visibleItemCount;
		        // Example: first 10, visible 5, total 15 gives 15 == 15, and preLast becomes 15,
		        // so later callbacks at 15 do nothing until new rows arrive. The total includes
		        // the footer row.
		        if (currentScrollPosition == totalItemCount && preLast != currentScrollPosition){
		            preLast = currentScrollPosition;
		            // Do pagination.. i.e. fetch new data
		            
		            if(isLastPage){
		            	F.makeToast("到底了");
		            	return;
		            }
		            
		            if(isLoading){ return ;}
	            	F.makeLog("reach buttom");
	            	loadingFooter.setVisibility(View.VISIBLE);
	            	isLoading = true ;
	            	getData(currentPage);
		        }
				
				// A first visible index smaller than last time means the list moved up, and that
				// is the only case passed to the controller.
				if(mLastVisibleItem>firstVisibleItem){
					listController.onScroll();
				}
				mLastVisibleItem = firstVisibleItem;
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
				MainProduct mProduct = products.get(position);
				String url = mProduct.getClick_url();
				Intent it = new Intent(getActivity(),ShowWeb.class);
				it.putExtra("url", url);
				it.putExtra("id", mProduct.getId());
				it.putExtra("title", mProduct.getTitle());
				startActivity(it);
				getActivity().overridePendingTransition(  
				        R.anim.push_left_in, R.anim.push_left_out); 
			}
		});
		
	}
	
	
	private void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.id_nine_listView);

		ProgressBar emptyView = (ProgressBar) view
				.findViewById(R.id.empty_list_view);
		mListView.setEmptyView(emptyView);
		mListView.addFooterView(loadingFooter);
		mListView.setAdapter(adatper);
	}
	
	
	/**
	 * Requests the base URL plus the page; with the default base and page 2, the URL ends in
	 * page=2.
	 */
	private void getData(int page){
		StringRequest request = new StringRequest(url+page,
				new Response.Listener<String>() {

					@Override
					public void onResponse(final String response) {
						currentPage ++ ;
						isLoading = false ;
						loadingFooter.setVisibility(View.GONE);
						// A short body marks the end. The flag stops any later bottom fetch, and
						// nothing is parsed.
						if(response.length() < 100){
							isLastPage = true ;
							return ;
						}
					
						Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
							
							@Override
							protected Object doInBackground(Object... params) {
								Type type = new TypeToken<List<MainProduct>>() {
								}.getType();
								// The TypeToken keeps the MainProduct element type, which a plain
								// List class literal would lose.
								List<MainProduct> tempProducts = gson.fromJson(response, type) ;
								
								return tempProducts;
							}

							@SuppressWarnings("unchecked")
							@Override
							protected void onPostExecute(Object result) {
								super.onPostExecute(result);
								// the list's rows change on the UI thread only, or ListView's next layout throws
								products.addAll((List<MainProduct>) result);
								F.makeLog("products length"+products.size());
								adatper.notifyDataSetChanged();
							}
						});								
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// currentPage was not advanced, so the dialog's retry asks for the same
						// page again.
						isLoading = false ;
						error.printStackTrace();
						F.makeToast("连接失败");
						
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("网络连接失败")
						.setMessage("是否重新连接")
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								getData(currentPage);
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
						builder.show();

					}
				});
		executeRequest(request);
	}
}
