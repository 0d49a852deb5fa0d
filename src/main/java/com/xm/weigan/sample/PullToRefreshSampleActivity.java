/*
 * Shows a paged product feed in a multi-column pull-to-refresh list. An action bar, an
 * auto-scrolling banner pager and category tabs sit above the list as headers, with a loading
 * footer below. onCreate starts the first page request and the banner request. onStart installs a
 * scroll listener that notices the bottom and, once scrolling stops, requests the page held in
 * currentpage. Page replies are parsed off the UI thread and appended to products, the list read
 * by the adapter set in onResume; currentpage, preLast and reachBottom are shared by the scroll
 * listener and the Volley callbacks.
 */
package com.xm.weigan.sample;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.xm.weigan.R;
import com.xm.weigan.adapter.AutoScrollAdapter;
import com.xm.weigan.adapter.ImagePagerAdapter;
import com.xm.weigan.adapter.MainProductAdatperTest;
import com.xm.weigan.customview.AutoScrollViewPager;
import com.xm.weigan.type.Banner;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PullToRefreshSampleActivity extends Activity {
		/**
		 * Sizes the list so every row shows: each adapter row is measured and its height summed,
		 * passing the previous row view back as convertView, then the divider height times (count
		 * - 1) is added. Example: three 100px rows with a 2px divider give 300 + 2 × 2 = 304px.
		 */
		public static void setListViewHeightBasedOnChildren(MultiColumnPullToRefreshListView listView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			    // The width spec keeps the list's current width in UNSPECIFIED mode, and the
			    // height spec 0 passed to measure is also UNSPECIFIED, so each row reports its
			    // natural height.
			    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
			View view = null;
			    for (int i = 0; i < listAdapter.getCount(); i++) {
			    view = listAdapter.getView(i, view, listView);
			    // Only the first row is given layout params; later iterations pass that view back
			    // as convertView.
			    if(i == 0){
			    	 view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			    }	
			    	view.measure(desiredWidth,0);

			         totalHeight += view.getMeasuredHeight(); // 统计所有子项的总高度

			   }
			  ViewGroup.LayoutParams params = listView.getLayoutParams();
			 params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			       listView.setLayoutParams(params);
			       listView.requestLayout();
		}

	/**
	 * The same view as mListView, since both are found by R.id.list, typed as an adapter view so
	 * setAdapter takes a ListAdapter.
	 */
	private PLA_AdapterView<ListAdapter> mAdapterView = null;
	private MySimpleAdapter mAdapter = null;
	
	private Gson gson;
	private List<MainProduct> products;
	/**
	 * Next page to request. It starts at 1 and only parseSuccessfulResult advances it, so a page
	 * whose request failed is asked for again.
	 */
	private int currentpage;
	private MainProductAdatperTest adatper;
	
	/**
	 * The lastItem value that last triggered a load. Starting at 1 lets the first bottom hit fire,
	 * and keeping the value stops repeated onScroll calls at the same bottom from triggering
	 * again.
	 */
	private int preLast = 1;
	/**
	 * Set by onScroll at the bottom and consumed by onScrollStateChanged once scrolling goes idle.
	 */
	private boolean reachBottom = false;
	
	private LayoutInflater inflater;
	private View categoView;
	private View loadingFooter;
	private FrameLayout actionbar;
	private View viewPager;
	private AutoScrollViewPager mViewPager;
	private AutoScrollAdapter viewPagerAdapter;
	private MultiColumnPullToRefreshListView mListView;
	private TextView backTextView;
	private List<Banner> banners;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample_pull_to_refresh_act);
		mAdapterView = (PLA_AdapterView<ListAdapter>) findViewById(R.id.list);
		
		mListView = (MultiColumnPullToRefreshListView) findViewById(R.id.list);
		products = new ArrayList<MainProduct>();
		adatper = new MainProductAdatperTest(this,R. layout.griditem_main_product_test, products);
		currentpage = 1;
		getData(currentpage);
		gson = new Gson();
		inflater = LayoutInflater.from(this);
		categoView = inflater.inflate(R.layout.category_tabs, null);
		loadingFooter = inflater.inflate(R.layout.loading_footer, null);
		viewPager = inflater.inflate(R.layout.item_auto_scroll_view_pager, null);
		mViewPager = (AutoScrollViewPager)viewPager.findViewById(R.id.auto_scroll_viewpager_kk);
		actionbar = (FrameLayout) inflater.inflate(R.layout.action_bar, null); 
		backTextView = (TextView)findViewById(R.id.tv_back) ;
     	Utils.initActionbar(actionbar,"back", null, null);
     	
     	
     	banners = new ArrayList<Banner>();
     	
     	getBannerData();
		// added once here: onStart runs again on every return to the screen
		mListView.addHeaderView(actionbar);
		mListView.addHeaderView(viewPager);
		mListView.addHeaderView(categoView);
		mListView.addFooterView(loadingFooter);

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
        	@Override
        	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        		// Loads only after the scroll has stopped, so one bottom hit gives one request;
        		// the footer then stays visible until the reply is handled.
        		if(reachBottom==true && scrollState== PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
        			F.makeLog("reach bottom");
        			getData(currentpage);
        			reachBottom = false;
        			loadingFooter.setVisibility(View.VISIBLE);
        		}
        	}
        	   
        	@Override
        	public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    		   // Example: firstVisibleItem 20 with 4 visible rows and 24 items in total gives
    		   // lastItem 24, which is the bottom.
    		   int lastItem = firstVisibleItem + visibleItemCount;
    		   
    		   if(lastItem == totalItemCount) {
    		        if(preLast!=lastItem){
    		        	F.makeLog("reach last");
    		        	reachBottom = true;
    		            preLast = lastItem;
    		        }
    		   }
        	}
         });
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
        mAdapterView.setAdapter(adatper);
        
        mListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					// Asks the parent not to intercept this gesture, so the list keeps the scroll;
					// returning false still lets the list handle the event itself.
					v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
         
	}

	private void initAdapter() {
		mAdapter = new MySimpleAdapter(this, R.layout.sample_item);
        // Builds 30 strings of the form "Hello!![i] " followed by 0 to 499 '1' characters from
        // nextInt(500), so the rows vary in length.
        for (int i = 0; i < 30; i++) {
            StringBuilder builder = new StringBuilder();
            builder.append("Hello!![");
            builder.append(i);
            builder.append("] ");
            
            // Pad the item text with a random number of characters.
            char[] chars = new char[mRand.nextInt(500)];
            Arrays.fill(chars, '1');
            builder.append(chars);
            
            mAdapter.add(builder.toString());
        }
	}

	private Random mRand = new Random();

    /**
     * Binds each string into android.R.id.text1 inside the given row layout.
     */
    private class MySimpleAdapter extends ArrayAdapter<String> {

        public MySimpleAdapter(Context context, int layout) {
            super(context, layout, android.R.id.text1);
        }
    }
    
    /**
     * Queues a GET for the given page: success hands the body to parseSuccessfulResult, and
     * failure toasts. The parameter shadows the field and is read once, into the URL.
     */
    private void getData(final int currentpage){
    	  StringRequest stringRequest = new StringRequest("http://www.shop.example/index.php?mod=phone&act=index&page=" + currentpage,
          		  new Response.Listener<String>() {
          		
          			@Override
  					public void onResponse(String response) {
          				/*getData success ,parse json*/
          				parseSuccessfulResult(response);	
  					}
  				},  new Response.ErrorListener() {
  					
  					@Override
  					public void onErrorResponse(VolleyError error) {
  						F.makeLog("volley error");
  						F.makeToast("连接失败");
  						// the page was not loaded: the footer goes and the next stop of a scroll asks again
  						loadingFooter.setVisibility(View.INVISIBLE);
  						reachBottom = true;
  					}
  				});
        RequestManager.addRequest(stringRequest, null);
    	
    }
    
    private void parseSuccessfulResult(final String result){
    	// The page advances as soon as any reply arrives, before parsing, so a reply that fails to
    	// parse still moves on to the next page.
    	++currentpage;
    	Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
			
			@Override
			protected Object doInBackground(Object... params) {
				// The TypeToken carries the generic List<MainProduct> type, which Gson needs to
				// build MainProduct elements instead of plain maps.
				Type listType = new TypeToken<List<MainProduct>>(){}.getType();
				List<MainProduct> temp = new ArrayList<MainProduct>();
				try {
					temp = gson.fromJson(result, listType);
				} catch (JsonSyntaxException e) {
					// not a product list (an error page): nothing is added
					e.printStackTrace();
				}
				return temp;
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
		} );
    	
    	// Runs right after the task is scheduled, not after parsing, so the footer hides before
    	// the new rows appear.
    	loadingFooter.setVisibility(View.INVISIBLE);
    }
    
    
    /**
     * Fetches the banners once. The list is parsed and appended on a background thread, then a new
     * infinitely looping ImagePagerAdapter over banners is set on the pager on the UI thread.
     * Errors are ignored, so on failure the pager never gets an adapter.
     */
    private void getBannerData(){
    	StringRequest stringRequest = new StringRequest("http://www.shop.example/index.php?mod=phone&act=banner",new Response.Listener<String>() {

			@Override
			public void onResponse(final String response) {
             Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
            	 
            	 @Override
            	 protected Object doInBackground(Object... params) {
 					Type listType = new TypeToken<List<Banner>>(){}.getType();
 					List<Banner> temp = gson.fromJson(response, listType);
 					banners.addAll(temp);
 					F.makeLog("banners length"+banners.size());
 					return null;
             	 }
             	 
    			@Override
    			protected void onPostExecute(Object result) {
    				super.onPostExecute(result);
    				ImagePagerAdapter adapter =new ImagePagerAdapter(PullToRefreshSampleActivity.this, banners).setInfiniteLoop(true);
    				mViewPager.setAdapter(adapter);

    			}
             });
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
    	
    	RequestManager.addRequest(stringRequest, null);
    }
}
