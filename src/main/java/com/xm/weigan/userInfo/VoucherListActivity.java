/*
 * Shows the user's vouchers ten at a time. onCreate attaches the adapter over the vouchers list
 * and loads page 1. The scroll listener set in onStart loads the next page once the list has been
 * scrolled to its last item and comes to rest. The flags isLoading, isHaveMore and reachBottom are
 * all touched on the main thread, because Volley delivers replies there. Together they gate each
 * load so that only one page is in flight, and loading stops after a short page. Requests carry
 * this activity as their tag and are cancelled in onStop, and both back routes lead to the main
 * screen.
 */
package com.xm.weigan.userInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.VoucherListAdapter;
import com.xm.weigan.type.VoucherItem;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 抵用卷的列表活动
 */
public class VoucherListActivity extends Activity implements View.OnClickListener{
	private List<VoucherItem> vouchers;
	private ListView mListview;
	private Gson gson;
	private VoucherListAdapter adapter;
	private String url;
	private int currentPage;
	/**
	 * reachBottom is set when the last item first comes into view and is cleared when that load
	 * starts.
	 */
	private boolean isHaveMore, isLoading,reachBottom;//第一个判断是否还有更多，第二个判断是否正在加载数据
	/**
	 * Holds the item count at which the bottom was last reported, so each list length sets
	 * reachBottom only once. It starts at 0, so an empty list never sets it.
	 */
	private int preLast;//判断是否滑动到底部状态变量
	private FrameLayout actionBar;
	private TextView backTextView, getVoucher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_voucher);
		initView();
		// vouchers is created in initView, so initView must run first or the adapter would receive
		// null.
		adapter = new VoucherListAdapter(this, R.layout.listitem_voucher, vouchers);
		mListview.setAdapter(adapter);
		url = "http://www.shop.example/index.php?mod=phone&act=quan&uid=" + UserInfo.getUserId() + "&status=&page=";
		currentPage = 1;//初始化当前页数为1页
		isHaveMore = true; //判断是否还有更多，初始化为true
		getData(1);//当前页面为第一页面
		// This is set after getData returns but before any reply arrives, because replies come on
		// the main thread after onCreate ends. It keeps a scroll from starting a second load
		// during page 1.
		isLoading = true;
	}
	/**
	 * 获取抵用券的数据
	 * @param currentPage
	 */
	private void getData(final int currentPage) {
		StringRequest stringRequest = new StringRequest(url + currentPage, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A reply shorter than 10 characters is taken to mean there are no vouchers at
				// all. isLoading stays true here, and with isHaveMore false no further load can
				// start.
				if (response.length() < 10) {
					F.makeToast("你还没有抵用券");
					isHaveMore = false;
				}else {
					Type listType = new TypeToken<List<VoucherItem>>(){}.getType();
					List<VoucherItem> tempList = gson.fromJson(response, listType);
					vouchers.addAll(tempList);
					// Fewer than 10 items marks the last page: a page of 7 ends paging, while a
					// page of 10 lets the next scroll stop ask for more.
					if (tempList.size() < 10) {
						isHaveMore = false;
					}
					F.makeLog("jifen length" +vouchers.size());
					if (vouchers.size() > 0) {
						adapter.notifyDataSetChanged();
						// The parameter shadows the field, so the field is reached through the
						// outer instance. It advances only after a page that added items; for
						// example, page 1 with 10 items makes the next request ask for page 2.
						VoucherListActivity.this.currentPage++;
						isLoading = false; 
					}
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				// the page was not loaded: the next stop of a scroll asks for it again
				isLoading = false;
				reachBottom = true;
				F.makeToast("连接失败");
				AlertDialog.Builder builder = new AlertDialog.Builder(VoucherListActivity.this);
				builder.setTitle("网络连接失败").setMessage("是否重新连接").
				setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
		RequestManager.addRequest(stringRequest, this);
	}
	/**
	 * 初始化视图
	 */
	private void initView() {
		mListview = (ListView) findViewById(R.id.id_jifen_listView);
		gson = new Gson();
		vouchers = new ArrayList<VoucherItem>();
		actionBar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionBar, "返回", "我的抵用券", null);
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
		getVoucher = (TextView) findViewById(R.id.start_get_voucher);
		getVoucher.setOnClickListener(this);
	}
	
	
	/**
	 * 给listView 添加滑到最底部的事件
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// All four conditions must hold. For example, after page 1 has loaded, the user
				// reaches the last item and lifts the finger; the IDLE state then requests page
				// currentPage and flips both flags, so later idle states wait for the reply.
				if (!isLoading && isHaveMore && reachBottom
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					F.makeLog("reach bottom");
					getData(currentPage);
					isLoading = true;
					reachBottom = false;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// lastItem is one past the last visible position. With 5 as the first visible item
				// and 5 items visible, lastItem is 10; that equals a total of 10, so the end is
				// showing. preLast then becomes 10, and only a longer list can report the bottom
				// again.
				int lastItem = firstVisibleItem + visibleItemCount;
				if (lastItem == totalItemCount) {
					if (preLast != lastItem) {
						//第一次达到最后一个item的时候
						F.makeLog("reach last");
						reachBottom = true;
						preLast = lastItem;
					}
					
				}
			}
		});
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the requests that getData queued with this activity as their tag, so their
		// replies do not reach a stopped activity.
		RequestManager.cancelAll(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			Utils.backToMainActivity(this);
			break;
		case R.id.start_get_voucher:
			startActivity(new Intent(this, GetVoucherActivity.class));
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is handled like the back label in onClick, through Utils.backToMainActivity instead
		// of the default finish.
		Utils.backToMainActivity(this);
	}
}
