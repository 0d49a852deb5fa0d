/*
 * Shows the current user's JifenDetail entries as a paged list that loads more as the user
 * scrolls. onCreate fetches page 1, and each successful reply is appended to jifenDetals, the list
 * handed to the adapter, and advances currentPage. The scroll listener flags reachBottom when the
 * last row comes into view; once scrolling stops, it requests currentPage while isHaveMore is
 * true. isHaveMore turns false when a reply is under ten characters or a page holds fewer than 18
 * entries.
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
import com.xm.weigan.adapter.JifenListViewAdapter;
import com.xm.weigan.type.JifenDetail;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JifenDetailActivity extends Activity implements View.OnClickListener {
	private ListView mListview;

	private JifenListViewAdapter adapter;

	private List<JifenDetail> jifenDetals;
	
	private FrameLayout actionBar;

	private TextView backTextView;

	private TextView jifenHistory;	
	private Gson gson;
	
	/**
	 * The next page to request, starting at 1.
	 */
	private int currentPage;
	/**
	 * Item count at which the bottom was last flagged, so the same bottom is not flagged twice.
	 */
	private int preLast;
	private boolean isHaveMore;
	private boolean reachBottom;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_detail);
		// initView must come first, because it creates jifenDetals and gson, which the adapter and
		// the reply handler use.
		initView();
		adapter = new JifenListViewAdapter(this, R.layout.listitem_jifen,
				jifenDetals);	
		mListview.setAdapter(adapter);
		currentPage = 1;
		isHaveMore = true;
		getData(currentPage);
	}
	
	/**
	 * The parameter is a page number, passed to Utils.getJifenDetailUrl along with the user id.
	 */
	private void getData(int id) {
		StringRequest stringRequest = new StringRequest(Utils
				.getJifenDetailUrl(UserInfo.getUserId(), id),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						// A body shorter than ten characters counts as an empty page: loading
						// stops, and neither the list nor currentPage changes.
						if ( s.length() < 10){
							isHaveMore = false;
							return;
						}
						Type listType = new TypeToken<List<JifenDetail>>() {
                        }.getType();
                        List<JifenDetail> tempDetails = gson.fromJson(s, listType);
                        jifenDetals.addAll(tempDetails);
                        F.makeLog("jifen length" + jifenDetals.size());
                        // currentPage only advances when the whole list is non-empty. Example:
                        // page 1 returns 18 entries, so currentPage becomes 2 and loading
                        // continues; page 2 returns 5, so currentPage becomes 3 and isHaveMore
                        // turns false.
                        if (jifenDetals.size() > 0) {
                                adapter.notifyDataSetChanged();
                                currentPage++;
                                if ( tempDetails.size() < 18) {
                                	isHaveMore = false;
                                }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                            volleyError.printStackTrace();
                            F.makeToast("连接失败");
                            AlertDialog.Builder dialog = new AlertDialog.Builder(
                                            JifenDetailActivity.this);
                            dialog.setTitle("网络连接失败")
                                            .setMessage("是否重新连接")
                                            .setPositiveButton(
                                                            R.string.ok,
                                                            new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                                    DialogInterface dialogInterface,
                                                                                    int i) {
                                                                            // currentPage is not advanced on failure, so the
                                                                            // retry asks for the same page again.
                                                                            getData(currentPage);
                                                                    }
                                                            })
                                            .setNegativeButton(R.string.cancel,
                                                            new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                                    DialogInterface dialog,
                                                                                    int i) {
                                                                            dialog.dismiss();
                                                                    }
                                                            });
                            dialog.show();
                    }
            });
		RequestManager.addRequest(stringRequest, this);
	}

	private void initView() {
		mListview = (ListView) findViewById(R.id.id_jifen_listView);
		gson = new Gson();
		jifenDetals = new ArrayList<JifenDetail>();
		actionBar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionBar, "返回", "积分明细", null);
		backTextView = (TextView)findViewById(R.id.tv_back);
		backTextView.setOnClickListener(this);
		jifenHistory = (TextView)findViewById(R.id.start_jifen_exchange_history);
		jifenHistory.setOnClickListener(this);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Set in onStart, so the listener is replaced each time the screen starts; reachBottom and
		// preLast are fields and keep their values across that.
		mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading waits for SCROLL_STATE_IDLE, so one fling triggers at most one request.
                // reachBottom is cleared straight after, so the next request needs a freshly
                // flagged bottom.
                if( isHaveMore && reachBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					F.makeLog("reach bottom");
					getData(currentPage);
					reachBottom = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visible, int total) {
				// Example: with 18 rows and rows 10 to 17 visible, lastItem is 10 plus 8, which is
				// 18 and equals total. The bottom is flagged once and preLast becomes 18; after
				// the next page brings total to 23, only a lastItem of 23 flags it again.
				int lastItem = firstVisibleItem + visible;
				if(lastItem == total){
					if(preLast!=lastItem){ // to avoid multiple calls for last item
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
		// getData registers its requests with this activity as the tag.
		RequestManager.cancelAll(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			Utils.backToMainActivity(this);
			break;
		case R.id.start_jifen_exchange_history:
			startActivity(new Intent(this, ExchangeHistoryActivity.class));
			break;

		default:
			break;
		}		
	}
	
	@Override
	public void onBackPressed() {
		// Unlike the tv_back handler, this also finishes the activity after navigating.
		Utils.backToMainActivity(this);
		finish();
	}	
}
