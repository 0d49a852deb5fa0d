/*
 * Shows the current user's signed-up products in six status tabs: all, reviewing, approved,
 * rejected, on shelf and off shelf. On resume it first requests a summary of per-status counts.
 * One response listener in getData treats a reply as that summary while firstGetData is true: it
 * fills the tab labels and then queues the "all" list. Later replies are parsed as product lists
 * and appended to products, which the adapter displays. Tapping another tab clears the list, drops
 * pending list requests and requests that tab's list only when its count is non-zero. onStop
 * cancels every request tagged with this activity.
 */
package com.xm.weigan.advertise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.xm.weigan.adapter.AdvetiseProductAdapter;
import com.xm.weigan.type.AdvertiseProduct;
import com.xm.weigan.type.AdvertiseSummaryData;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowAdvertiseProductActivity extends Activity implements
		View.OnClickListener{
	/**
	 * Tab ids kept in currentItem. currentItem starts at 0, so no tab matches at first. Tapping
	 * "all" right after start still clears the list and reloads it, even though that tab is
	 * already drawn as selected.
	 */
	private static final int ALL = 1;
	private static final int REVIEWING = 2;
	private static final int APPROVED = 3;
	private static final int REJECTED = 4;
	private static final int ON_SHELF = 5;
	private static final int OFF_SHELF = 6;
	private Gson gson;
	/**
	 * The adapter is built on this same list instance. Clearing or appending to it and then
	 * calling notifyDataSetChanged is how the ListView is refreshed.
	 */
	private List<AdvertiseProduct> products;
	private ListView mListView;
	/**
	 * baseUrl ends in "&q=", so a status word appended to it becomes the q parameter, for example
	 * baseUrl + "yes" + "&page=1". The "all" tab appends nothing.
	 */
	private String url, baseUrl, summaryBaseUrl;
	/**
	 * Assigned once to "&page=1", so every list request asks for the first page.
	 */
	private String suffixUrl;
	private TextView showAd01, showAd02, showAd03, showAd04, showAd05,
			showAd06, hiText, backTextView;
	/**
	 * These counts come from the summary and stay 0 until it is parsed. Until then, tab taps
	 * change the selection but request nothing.
	 */
	private int allCount, reviewingCount, approvedCount, rejectedCount,
			onShelfCount, offShelfCount;
	private int currentItem = 0;
	private int defaultColor, selectedColor;
	private FrameLayout actionBar;
	private AdvetiseProductAdapter adapter;
	private AdvertiseSummaryData data;
	/**
	 * Stays true until a summary reply of at least 10 characters is parsed. It decides whether
	 * onResponse parses a reply as the summary or as a list, and whether resetAdapter cancels
	 * pending requests.
	 */
	private boolean firstGetData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_advertise_product);
		initView();

		// initView must run first: it creates the products list this adapter wraps and finds
		// mListView.
		adapter = new AdvetiseProductAdapter(this,
				R.layout.listitem_advertise_products, products);
		mListView.setAdapter(adapter);
	}

	private void initView() {
		gson = new Gson();
		products = new ArrayList<AdvertiseProduct>();
		// The user id is read once here, so the URLs keep the id that was current when the
		// activity was created.
		baseUrl = "http://www.shop.example/index.php?mod=phone&act=baoming&uid="
				+ UserInfo.getUserId() + "&q=";
		suffixUrl = "&page=" + 1;
		summaryBaseUrl = "http://www.shop.example/index.php?mod=phone&act=bm_log&uid="
				+ UserInfo.getUserId();
		url = baseUrl + suffixUrl;
		defaultColor = getResources().getColor(R.color.gray);
		selectedColor = Color.RED;

		showAd01 = (TextView) findViewById(R.id.show_ad_01);
		showAd02 = (TextView) findViewById(R.id.show_ad_02);
		showAd03 = (TextView) findViewById(R.id.show_ad_03);
		showAd04 = (TextView) findViewById(R.id.show_ad_04);
		showAd05 = (TextView) findViewById(R.id.show_ad_05);
		showAd06 = (TextView) findViewById(R.id.show_ad_06);
		showAd01.setOnClickListener(this);
		showAd02.setOnClickListener(this);
		showAd03.setOnClickListener(this);
		showAd04.setOnClickListener(this);
		showAd05.setOnClickListener(this);
		showAd06.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.id_ad_listView);

		firstGetData = true;

		// Marks "all" as selected to match the list that parseSummartData loads first.
		showAd01.setTextColor(selectedColor);

		hiText = (TextView) findViewById(R.id.ad_hi);
		hiText.setText("你好:" + UserInfo.getUserName());

		actionBar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionBar, "返回", "报名宝贝", null);
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The summary is requested on each resume until it has arrived (onStop cancels whatever was
		// still pending); once it has, coming back keeps the counts and rows shown.
		if (firstGetData) {
			getData(summaryBaseUrl);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			Utils.backToMainActivity(this);
			break;
		case R.id.show_ad_01:
			if (currentItem != ALL) {
				currentItem = ALL;
				// This also empties products and cancels the previous tab's pending request, so
				// switching tabs drops the previous tab's items before the new request.
				resetTextColor();
				showAd01.setTextColor(selectedColor);
				// A zero-count tab is left selected with an empty list and sends no request.
				if (allCount != 0) {
					getData(baseUrl + suffixUrl);
				}
			}
			break;
		case R.id.show_ad_02:
			if (currentItem != REVIEWING) {
				currentItem = REVIEWING;
				resetTextColor();
				showAd02.setTextColor(selectedColor);
				if (reviewingCount != 0) {
					getData(baseUrl + "ing" + suffixUrl);
				}
			}
			break;
		case R.id.show_ad_03:
			if (currentItem != APPROVED) {
				currentItem = APPROVED;
				resetTextColor();
				showAd03.setTextColor(selectedColor);
				if (approvedCount != 0) {
					getData(baseUrl + "yes" + suffixUrl);
				}
			}
			break;
		case R.id.show_ad_04:
			if (currentItem != REJECTED) {
				currentItem = REJECTED;
				resetTextColor();
				showAd04.setTextColor(selectedColor);
				if (rejectedCount != 0) {
					getData(baseUrl + "no" + suffixUrl);
				}
			}
			break;
		case R.id.show_ad_05:
			if (currentItem != ON_SHELF) {
				currentItem = ON_SHELF;
				resetTextColor();
				showAd05.setTextColor(selectedColor);
				if (onShelfCount != 0) {
					getData(baseUrl + "up" + suffixUrl);
				}
			}
			break;
		case R.id.show_ad_06:
			if (currentItem != OFF_SHELF) {
				currentItem = OFF_SHELF;
				resetTextColor();
				showAd06.setTextColor(selectedColor);
				if (offShelfCount != 0) {
					getData(baseUrl + "down" + suffixUrl);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called on every tab switch through resetTextColor.
	 */
	private void resetAdapter() {
		// Once the summary is in, only list requests can be pending: the previous tab's is dropped,
		// so its reply is not added to the new tab's list.
		if (!firstGetData) {
			RequestManager.cancelAll(this);
		}
		// The adapter is notified only when rows were actually removed.
		if (!products.isEmpty()) {
			products.clear();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The same listener serves both summary and list requests. Which parse runs depends on
	 * firstGetData when the reply arrives, not on urlAdd.
	 */
	private void getData(final String urlAdd) {
		StringRequest request = new StringRequest(urlAdd,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						F.makeLog(response);
						// A reply under 10 characters is only logged. If it was the summary,
						// firstGetData stays true and the next resume asks again.
						if (response.length() < 10) {
							F.makeLog("你没有交易记录");

						} else if (firstGetData) {
							parseSummartData(response);
							// Cleared only after parsing. The list request queued inside
							// parseSummartData is answered later, by which time the flag is false,
							// so that reply is parsed as a list.
							firstGetData = false;
						} else {
							// The anonymous TypeToken subclass carries the generic type
							// List<AdvertiseProduct> to Gson.
							Type listType = new TypeToken<List<AdvertiseProduct>>() {
							}.getType();
							List<AdvertiseProduct> tempProducts = gson.fromJson(response, listType);
							// Rows are appended, not replaced. Only resetAdapter empties the list
							// between tabs.
							products.addAll(tempProducts);
							F.makeLog("jifen length"
									+ products.size());
							if (products.size() > 0) {
								adapter.notifyDataSetChanged();
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						F.makeToast("连接失败");
						// The retry button re-issues the same urlAdd through this same listener,
						// so a retried summary is still parsed as a summary.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ShowAdvertiseProductActivity.this);
						builder.setTitle("网络连接失败")
								.setMessage("是否重新连接")
								.setPositiveButton(R.string.ok,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												getData(urlAdd);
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
		// Tagged with this activity so that cancelAll(this) in resetAdapter and onStop can drop
		// it.
		RequestManager.addRequest(request, this);
	}

	/**
	 * parse summary data firstly,then get data from server after we know the
	 * count
	 */
	private void parseSummartData(String result) {
		// Each count fills one tab label as name, newline, count, for example "全部\n12". The "all"
		// list is then requested only if allCount is non-zero.
		data = gson.fromJson(result, AdvertiseSummaryData.class);
		allCount = data.getAll();
		reviewingCount = data.getIng();
		approvedCount = data.getYes();
		rejectedCount = data.getNo();
		onShelfCount = data.getUp();
		offShelfCount = data.getDown();
		showAd01.setText("全部" + "\n" + allCount);
		showAd02.setText("审核中" + "\n" + reviewingCount);
		showAd03.setText("审核通过" + "\n" + approvedCount);
		showAd04.setText("审核未通过" + "\n" + rejectedCount);
		showAd05.setText("上架" + "\n" + onShelfCount);
		showAd06.setText("下架" + "\n" + offShelfCount);
		if (allCount != 0) {
			getData(baseUrl + suffixUrl);
		}
	}

	/**
	 * Also calls resetAdapter, so any tab switch empties the list and cancels the previous tab's
	 * request before the new one.
	 */
	private void resetTextColor() {
		resetAdapter();
		showAd01.setTextColor(defaultColor);
		showAd02.setTextColor(defaultColor);
		showAd03.setTextColor(defaultColor);
		showAd04.setTextColor(defaultColor);
		showAd05.setTextColor(defaultColor);
		showAd06.setTextColor(defaultColor);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// If the summary was still pending, firstGetData remains true and onResume asks for it
		// again.
		RequestManager.cancelAll(this);
	}
	
	/**
	 * 重写监听实现退出时的动画效果
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with a slide out to the right.
		overridePendingTransition(0, R.anim.push_right_out);
	}

}
