/*
 * Shows the ad slots of the logged-in user. onCreate builds the views and binds MyAdvetiseAdapter
 * to the products list. Every onResume fetches page 1 for UserInfo.getUserId() with Volley, parses
 * the JSON array with Gson and replaces the list's contents in place, so the adapter sees the new
 * items. Requests are tagged with the activity and cancelled in onStop, and a failed request
 * offers a dialog whose OK button calls getData again.
 */
package com.xm.weigan.advertise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.MyAdvetiseAdapter;
import com.xm.weigan.type.AdvertiseProduct;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyAdvertiseActivity extends Activity implements View.OnClickListener{

	private FrameLayout actionBar;
	private TextView backTextView;
	
	private ListView mListView;
	private MyAdvetiseAdapter adapter;

	private Gson gson;
	private List<AdvertiseProduct> products;

	private String prefixUrl = "http://www.shop.example/index.php?mod=phone&act=ad&uid=";
	private String suffixUrl = "&page=1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_advertise);
		
		// initView must run first because it creates the products list and mListView, which the
		// adapter setup below uses.
		initView();
		
		adapter = new MyAdvetiseAdapter(this, R.layout.listitem_advertise_products, products);
		mListView.setAdapter(adapter);
		
	}

	private void initView() {
		
		gson = new Gson();
		// The adapter keeps this same list, so later updates change its contents rather than
		// assign a new list.
		products = new ArrayList<AdvertiseProduct>();
		
		mListView = (ListView) findViewById(R.id.id_ad_listView);
		
		actionBar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionBar, "返回", "我的广告位", null);
		
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume. Each response replaces products.
		getData();
	}

	
	private void getData() {
		
		// The URL is prefixUrl plus the user id plus "&page=1", so only the first page is ever
		// requested.
		StringRequest stringRequest = new StringRequest(prefixUrl+UserInfo.getUserId()+suffixUrl,
				
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						
						// A response shorter than 10 characters is taken to mean there are no
						// records; it is only logged and the list is left as it was.
						if (response.length() < 10) {
							F.makeLog("你没有交易记录");
						} else {
							// The anonymous TypeToken subclass keeps the generic type
							// List<AdvertiseProduct>, so Gson builds AdvertiseProduct elements.
							Type type = new TypeToken<List<AdvertiseProduct>>(){}.getType();
							List<AdvertiseProduct> tempProducts = gson.fromJson(response, type);
							
							products.clear();
							products.addAll(tempProducts);
							
							F.makeLog("jifen length"+products.size());
							// The adapter is notified only when the parsed list has at least one
							// item.
							if (products.size() > 0) {
								adapter.notifyDataSetChanged();
							}
						}
					}
				}, 
				
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						F.makeToast("连接失败");
						AlertDialog.Builder builder = new AlertDialog.Builder(MyAdvertiseActivity.this);
						builder.setTitle("网络连接失败").setMessage("是否重新连接").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    	// Retrying rebuilds the same request, reading the current user id
		                    	// again.
		                    	getData();
		                    }
		                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    	dialog.dismiss();
		                    }
		                });
		                builder.show();
					}
				});
		
		// Tagging the request with this activity lets cancelAll(this) in onStop find and drop it.
		RequestManager.addRequest(stringRequest, this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Drops requests still in flight once the screen is not visible; onResume starts a fresh
		// load when the user comes back.
		RequestManager.cancelAll(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// No enter animation is used; the closing screen slides out to the right.
		this.overridePendingTransition(0, R.anim.push_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			Utils.backToMainActivity(this);
			break;

		default:
			break;
		}
		
	}

	
}
