/*
 * Looks up an ad sign-up by an id the user types in. The search button trims the input, rejects it
 * if empty, hides the keyboard, shows a progress dialog and sends a Volley request with the id
 * URL-encoded. Gson parses a successful response into adProduct, and parseResult then fills the
 * result panel; a review status of 1 also reveals the show-time range. Both the success and error
 * paths dismiss the dialog, the error path offers a retry, and pending requests are cancelled in
 * onStop.
 */
package com.xm.weigan.advertise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.xm.weigan.R;
import com.xm.weigan.type.AdvertiseProduct;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

public class SearchAdvertiseActivity extends Activity implements View.OnClickListener{

	private FrameLayout actionBar;
	private TextView backTextView;
	
	/**
	 * The last id searched for. onClick sets it and getData reads it, including on retries, so a
	 * retry resends this value rather than whatever is now in the box.
	 */
	private String id;
	
	private ImageButton searchButton;
	private ImageView productImage;
	private TextView title;
	private TextView price;
	private TextView category;
	private TextView checkStatus;
	private TextView message;
	private TextView time;
	private TextView showTime;
	private LinearLayout searchResult;
	private LinearLayout adShowTime;
	
	private EditText taobaoID;
	private TextView subTitle;
	
	/**
	 * Created on the first search and reused for later ones.
	 */
	private ProgressDialog mDialog = null;

	private Gson gson;
	/**
	 * The most recently parsed result; parseResult reads all of its fields from here.
	 */
	private AdvertiseProduct adProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_advertise);
		
		initView();
		
	}

	private void initView() {
		gson = new Gson();
		
		searchButton = (ImageButton) findViewById(R.id.bt_search);
		
		taobaoID = (EditText) findViewById(R.id.id_taobao);
		productImage = (ImageView) findViewById(R.id.ad_image);
		
		title = (TextView) findViewById(R.id.ad_title_kkk);
		price = (TextView) findViewById(R.id.ad_price);
		category = (TextView) findViewById(R.id.ad_category);
		checkStatus = (TextView) findViewById(R.id.ad_check);
		message = (TextView) findViewById(R.id.ad_message);
		time = (TextView) findViewById(R.id.ad_time);
		subTitle = (TextView) findViewById(R.id.ad_kkk);
		
		searchButton.setOnClickListener(this);
		
		searchResult = (LinearLayout) findViewById(R.id.ad_search_result);
		adShowTime = (LinearLayout) findViewById(R.id.ad_show_time);

		actionBar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionBar, "返回", "报名查询", null);
		
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			Utils.backToMainActivity(this);
			break;
		case R.id.bt_search:
			// Trimming makes input of only spaces count as empty, so it is rejected without a
			// request.
			id = taobaoID.getText().toString().trim();
			if (TextUtils.isEmpty(id)) {
				F.makeToast("请输入淘宝ID");
			} else {
				hideSoftKeyBoard();
				getData();
			}
			break;
		default:
			break;
		}
		
	}

	private void getData() {

		showProgressDialog();
		
		// Uri.encode escapes reserved characters in the id, for example "a b&c" becomes
		// "a%20b%26c", so the id cannot break the query string.
		StringRequest stringRequest = new StringRequest("http://www.shop.example/index.php?mod=phone&act=bsearch&product_id="+Uri.encode(id),
				
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						// A response shorter than 20 characters is treated as an id that was not
						// found, and the previous result stays on screen.
						if (response.length() < 20) {
							F.makeToast("请输入正确的ID");
						} else {
							adProduct = gson.fromJson(response, AdvertiseProduct.class);
							F.makeLog(adProduct.getMessage());
							parseResult();
						}
					}
				}, 
				
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						error.printStackTrace();
						F.makeToast("连接失败");
						AlertDialog.Builder builder = new AlertDialog.Builder(SearchAdvertiseActivity.this);
						builder.setTitle("网络连接失败").setMessage("是否重新连接").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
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
		
		// Tagged with the activity so that onStop can cancel it.
		RequestManager.addRequest(stringRequest, this);
	}

	
	private void parseResult() {
		
		// The result panel is shown, and the show-time row is hidden until the status proves it
		// applies; INVISIBLE keeps its space in the layout.
		searchResult.setVisibility(View.VISIBLE);
		adShowTime.setVisibility(View.INVISIBLE);
		
		RequestManager.loadImage(adProduct.getPicurl(), RequestManager.getImageListener(productImage, null, null));
		
		subTitle.setText(adProduct.getGoodsname());
		F.makeLog("title:"+adProduct.getGoodsname());
		price.setText(adProduct.getPromotion_price());
		category.setText(adProduct.getTitle());
		message.setText(adProduct.getMessage());
		
		// The status must be integer text, or parseInt throws NumberFormatException.
		int statusInt = Integer.parseInt(adProduct.getStatus());
		F.makeLog("status "+statusInt);
		
		checkStatus.setText(getStatusString(statusInt));
		// Only status 1, which getStatusString labels as approved, shows the time range, formatted
		// as "start至end".
		if(statusInt  == 1){
			adShowTime.setVisibility(View.VISIBLE);
			String startTime = adProduct.getStarttime();
			String endTime = adProduct.getEndtime();
			time.setText(Utils.parseTimeStamp(startTime)+"至"+Utils.parseTimeStamp(endTime));
		}
	}

	
	/**
	 * Maps 1 to approved, 2 to rejected and 3 to under review; any other value, such as 0, gives
	 * the "获取失败" fetch-failed text.
	 */
	private String getStatusString(int status) {
		
		String statusString = null;
		switch (status) {
		case 1:
			statusString = "审核通过";
			break;
		case 2:
			statusString = "审核未通过";
			break;
		case 3:
			statusString = "审核中";
			break;

		default:
			statusString = "获取失败";
			break;
		}
		return statusString;
	}
	
	private void showProgressDialog() {
		
		if( mDialog == null){
			mDialog = new ProgressDialog(this,R.style.progress_dialog);
		}
		// setContentView is called after show() so that the custom layout replaces the content the
		// dialog sets up when it is first shown.
		mDialog.show();
		mDialog.setContentView(R.layout.custon_dialog);
	}
	
	private void dismissDialog() {
		
		// getData always calls showProgressDialog first, so mDialog is not null here; the dismiss
		// is posted to run 100 ms later and only if the dialog is still showing at the time of the
		// call.
		if(mDialog.isShowing()){
			
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mDialog.dismiss();
				}

			}, 100);
		}
	}
	
	private void hideSoftKeyBoard() {
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the id box's window token to close the soft keyboard opened for it.
		imm.hideSoftInputFromWindow(taobaoID.getWindowToken(), 0);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any lookup still pending for this activity once it is no longer visible.
		RequestManager.cancelAll(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// No enter animation is used; the closing screen slides out to the right.
		this.overridePendingTransition(0, R.anim.push_right_out);
	}

}
