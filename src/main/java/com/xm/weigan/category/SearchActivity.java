/*
 * Runs the search screen: a typed keyword that equals one of the fixed category titles opens the
 * main pager at that category, and any other keyword fetches the first result page and parses it
 * off the UI thread. The parsed list goes to a SearchResultFragment, which loads pages from 2
 * onward itself. When the server reports no products, the fragment's list is cleared and a toast
 * names the keyword. Each onStart also fetches a keyword list and hands it to the fragment. The
 * isSearchResultEmpty flag is reset before each request and set during parsing, and it picks
 * between the two display paths.
 */
package com.xm.weigan.category;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.type.KeyWords;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends FragmentActivity {
	private EditText searchWords;
	private TextView startSearch;
	private SearchResultFragment fragment;
	private int currentPage;
	private Gson gson;
	private List<MainProduct> products;
	private List<KeyWords> words;
	private String searchKeys;
	/**
	 * A title's position in this array is the value passed as the "search" extra; for example, the
	 * third title gives 2.
	 */
	private String[] titles = { "上新", "女装", "男装", "居家", "母婴", "鞋包", "配饰",
			"美食", "数码", "美妆", "文体" };
    public boolean isSearchResultEmpty;//if user type the keys which have no corresponding results, search for these keys return empty, we must know this 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		gson = new Gson();
		products = new ArrayList<MainProduct>();
		words=new ArrayList<KeyWords>();
		currentPage = 1;
		initView();
	}

	

	/**
	 * Fetches the keyword list. A response with code 1 has its "msg" string parsed by Gson into
	 * words on a background thread. onPostExecute, back on the UI thread, passes a non-empty list
	 * to the fragment. Other codes and network errors leave words unchanged.
	 */
	private void getSearchKeys() {
		String url = "http://www.shop.example/index.php?mod=phone&act=keyword";
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(final String response) {
						Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {

							@Override
							protected Object doInBackground(Object... params) {
								try {
									JSONObject object = new JSONObject(response);
									int code = object.getInt("code");
									if (code == 1) {
										String msg = object.getString("msg");
										Type listtype = new TypeToken<List<KeyWords>>() {
										}.getType();
										words = gson.fromJson(
												msg, listtype);
										F.makeLog("words length"
												+ words.size());
									} 
								} catch (JSONException e) {
									e.printStackTrace();
								}
								return null;
							}



							@Override
							protected void onPostExecute(Object result) {
								super.onPostExecute(result);
								if(words.size()>0){
								  fragment.setEmptySearchData(words);
								}
							}

						});

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		RequestManager.addRequest(request, this);
	}

	private void initView() {
		fragment = new SearchResultFragment();
		searchWords = (EditText) findViewById(R.id.search_words);
		startSearch = (TextView) findViewById(R.id.start_search);
		startSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed text is stored before doSearch so that later parsing and the
				// no-result toast refer to the same string.
				searchKeys = searchWords.getText().toString().trim();
				F.makeLog("before encode: " + searchKeys);
				hideSoftKeyBoard();
				doSearch(searchKeys);
			}
		});
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.search_result_container, fragment).commit();
		// The fragment calls this after it has queued a next-page request itself; here the
		// callback only logs.
		fragment.setOnLoadMoreDataInterface(new SearchResultFragment.onLoadMoreData(){

			@Override
			public void loadNextPage() {
				F.makeLog("loadNextPage"); 
			}});
	}

	/**
	 * Public so other code can start a search with a given key. For example, the second title
	 * makes checkSearchWords return 1 and opens the main pager with 1, while a keyword outside the
	 * titles goes to getData.
	 */
	public void doSearch(String key){
		searchKeys = key;
		if (checkSearchWords(key) != -1) {// user click the first several words,
			// jump to the corresponding fragment in the mainactivity
			jumpToMainActivity(checkSearchWords(key));
		} else {
			getData(key);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to the screen fetches the keyword list again.
		getSearchKeys();
	}

	@Override
	protected void onResume() {
		super.onResume();
		fragment.setActivity(this);
	}

    /**
     * check whether the search words is the  words in the first several words(not recommend words)
     */
	private int checkSearchWords(String keyword) {
		// indexOf compares with equals, so only an exact match counts; -1 means the keyword is not
		// a category title.
		List<String> titleList = Arrays.asList(titles);
		return titleList.indexOf(keyword);
	}

// search for keys
	
	private void getData(String keyword) {
		// The page number is appended to the base URL. This request always asks for page 1, and
		// later pages are requested by the fragment.
		String url=Utils.getSearchBaseUrl(keyword)+1;
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						parseSuccessfulResult(response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						parseErrorResult();
					}
				});
		// Reset before queuing; otherwise a previous empty search would make onPostExecute clear
		// the new results.
		this.isSearchResultEmpty=false;
		RequestManager.addRequest(request, this);
	}


	private void parseSuccessfulResult(final String result) {
		F.makeLog(result);
		Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				try {
					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					// Code 0 means no products, so the flag is set for onPostExecute and a toast
					// is posted. Any other code replaces products with the list parsed from "msg".
					if (code == 0) {
						String msg = object.getString("msg");// 这里是搜不到产品时的提示语
						F.makeLog(msg);
						setNoSearchResultStage();
					} else {
						String data = object.getString("msg");
						Type type = new TypeToken<List<MainProduct>>() {
						}.getType();
						products = gson.fromJson(data, type);
						F.makeLog("products length"
								+ products.size());
					}
				} catch (JSONException e) {
				  e.printStackTrace();	
				  // no products of this search: the previous search's are not shown for it
				  isSearchResultEmpty=true;
				}

				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// onPostExecute runs on the UI thread, so the fragment's list is only changed
				// here, after the background parse.
				if(!isSearchResultEmpty){
					fragment.setResultData(products,searchKeys);
				} else {
					// nothing found: the previous search's products go, and the keywords show
					fragment.clearSearchResult();
				}
			}

		});

	}

	private void parseErrorResult() {
		F.makeToast("连接失败");
	}


	
	// jump to the main page to show the corresponding search result, for the
	// weigan home page search
	private void jumpToMainActivity(int fragTag) {
		Intent intent = new Intent(this, MainViewPagerActivity.class);
		// The extra carries the title's index. CLEAR_TOP brings an existing instance forward and
		// finishes the activities above it, including this screen when it sits above that
		// instance.
		intent.putExtra("search", fragTag);
		// if has the activity,just move the activity to the top
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	private void setNoSearchResultStage(){
		isSearchResultEmpty=true;
		// Called from doInBackground, so the toast is posted to the UI thread through a view.
		searchWords.post(new Runnable(){

			@Override
			public void run() {
				F.makeToast("暂无"+searchKeys+"的相关信息");
			}});
	}
	//hide keyboard after user has made input
	private void hideSoftKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(searchWords.getWindowToken(), 0);  
	}
	
}
