/*
 * Runs the home tab: an auto-scrolling banner pager with indicator dots, a product grid that loads
 * one page at a time as the scroll view reaches its bottom, and a panel of category tags that
 * switch the parent pager. Product pages come back through Volley or through a broadcast with
 * action "com.xm.weigan", and both paths end in parseSuccessfulResult, which parses JSON off the
 * main thread and appends to the list the grid adapter holds. Banners are read first from the
 * database table and then replaced by the network list, which is written back to the table.
 * isLoading, isLastPage and currentPage together decide whether and which page is requested next,
 * and dataReceiver is registered in onStart and unregistered in onStop.
 */
package com.xm.weigan.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.AutoScrollAdapter;
import com.xm.weigan.adapter.ImagePagerAdapter;
import com.xm.weigan.adapter.MainProductAdatper;
import com.xm.weigan.category.ViewPagerActivity;
import com.xm.weigan.controller.ScrollController;
import com.xm.weigan.customview.AutoScrollViewPager;
import com.xm.weigan.customview.InteractiveScrollView;
import com.xm.weigan.customview.RoundBackgroundImageView;
import com.xm.weigan.database.DBManager;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.Banner;
import com.xm.weigan.type.ExpandableHeightGridView;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.welcome.GetDataService;
import com.xm.weigan.widget.StretchPanel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MainFragment extends VFourBaseFragment {

	/**
	 * Matches only action "com.xm.weigan", the one dataReceiver checks for; it is used when the
	 * receiver is registered in onStart.
	 */
	private IntentFilter filter;
	/**
	 * Set from outside through setParentViewPager; TagClickListener switches its tabs, so it has
	 * to be set before any tag is clicked.
	 */
	private ViewPager mParentViewPager;
	/**
	 * True from a bottom-reached request until its success or error handler runs, so
	 * onBottomReached sends no second request for the same page meanwhile.
	 */
	private boolean isLoading = false;
	/**
	 * The same list object is handed to adatper, so appending here and calling
	 * notifyDataSetChanged is what updates the grid.
	 */
	private List<MainProduct> products;
	private MainProductAdatper adatper;
	private ExpandableHeightGridView mGridView;
	/**
	 * Next page to request: starts at 1 and goes up by one on every successful response, including
	 * the short one that marks the last page.
	 */
	private int currentPage;
	private InteractiveScrollView scrollView;
	private LinearLayout loadingFooter;
	/**
	 * Set once a response shorter than 100 characters arrives and never cleared, so later bottom
	 * reaches only show a toast.
	 */
	private boolean isLastPage = false;
	private int positionCount = 0;
	/**
	 * Its value modulo viewPagerCount picks which dot initPoints draws as current; at 0 that is
	 * the first dot.
	 */
	private int index = 0;
	private Gson gson;
	private ProgressDialog dialog;
	private int preLast;
	private TextView indexText;
	/**
	 * Only its size, 3, is read, to align the banner pager's start item.
	 */
	private List<Integer> imageIdList;
	private AutoScrollViewPager mViewPager;
	private AutoScrollAdapter viewPagerAdapter;
	private LinearLayout pointsLayout;
	/**
	 * One dot per banner in banner order; MyOnPageChangeListener reads it by page position modulo
	 * viewPagerCount.
	 */
	private static List<ImageView> points = null;// 小圆圈图片，动画分页页数
	/**
	 * Number of banners, used as the modulus that maps the looping pager's huge positions onto
	 * dots.
	 */
	private int viewPagerCount;
	private TagClickListener tagListener;
	private List<Banner> banners;
	private DBManager mManager;
	private ScrollController scrollController;

	/**
	 * tag01 to tag05 live in the always-visible content view, tag06 to tag09 in the stretch view
	 * that tag05 opens and closes.
	 */
	private RoundBackgroundImageView tag01, tag02, tag03, tag04, tag05, tag06,
			tag07, tag08, tag09;

	StretchPanel panel;
	/**
	 * Icons for tag05: openbitmap is shown while the stretch view is open, closeBitmap while it is
	 * closed.
	 */
	private Bitmap openbitmap, closeBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		products = new ArrayList<MainProduct>();
		adatper = new MainProductAdatper(getActivity(),
				R.layout.griditem_main_product, products);
		// Shown before the first request; dismissDialog in either parse method hides it.
		showDialog();
		currentPage = 1;
		// The first page is requested before any view exists; later pages are requested from
		// onBottomReached.
		getData(currentPage);
		filter = new IntentFilter();
		filter.addAction("com.xm.weigan");

		mManager = new DBManager(getActivity());
		F.makeLog("Mainfragment onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main, null);
		initView(rootView);
		return rootView;

	}

	private void initView(View view) {

		mGridView = (ExpandableHeightGridView) view
				.findViewById(R.id.id_main_gridview);
		mGridView.setExpanded(true);
		mGridView.setAdapter(adatper);
		indexText = (TextView) view.findViewById(R.id.view_pager_index);

		imageIdList = new ArrayList<Integer>();
		imageIdList.add(R.drawable.tag01);
		imageIdList.add(R.drawable.tag02);
		imageIdList.add(R.drawable.tag03);

		mViewPager = (AutoScrollViewPager) view
				.findViewById(R.id.auto_scroll_viewpager);
		banners = new ArrayList<Banner>();
		// The banner request is asynchronous, so its handler may run before or after
		// getBannerTableData below sets an adapter from the table.
		getBannerData();
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setInterval(4000);
		mViewPager.startAutoScroll();
		// Starting near the middle of the int range lets the looping pager scroll either way;
		// subtracting the remainder makes the start a multiple of 3, e.g. 1073741823 % 3 is 0, so
		// the item is 1073741823.
		mViewPager.setCurrentItem(Integer.MAX_VALUE / 2
				- Integer.MAX_VALUE / 2 % imageIdList.size());

		scrollView = (InteractiveScrollView) view.findViewById(R.id.sv_main);
		loadingFooter = (LinearLayout) view
				.findViewById(R.id.gv_loading_footer);
		tagListener = new TagClickListener();
		pointsLayout = (LinearLayout) view.findViewById(R.id.points);
		points = new LinkedList<ImageView>();
		// Called after points exists; it fills the pager from the database only if no adapter is
		// set yet.
		getBannerTableData();

		openbitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.c_btn09);
		closeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.c_btn08);
		panel = (StretchPanel) view.findViewById(R.id.stretch_panel);
		View contentView = View.inflate(getActivity(),
				R.layout.category_content_tab, null);
		View stretchView = View.inflate(getActivity(),
				R.layout.category_stretch_tab, null);
		panel.setContentView(contentView);
		panel.setStretchView(stretchView);
		panel.setStretchAnimationDuration(200);

		tag01 = (RoundBackgroundImageView) contentView.findViewById(R.id.riv_01);
		tag02 = (RoundBackgroundImageView) contentView.findViewById(R.id.riv_02);
		tag03 = (RoundBackgroundImageView) contentView.findViewById(R.id.riv_03);
		tag04 = (RoundBackgroundImageView) contentView.findViewById(R.id.riv_04);
		tag05 = (RoundBackgroundImageView) contentView.findViewById(R.id.riv_05);

		tag06 = (RoundBackgroundImageView) stretchView.findViewById(R.id.riv_06);
		tag07 = (RoundBackgroundImageView) stretchView.findViewById(R.id.riv_07);
		tag08 = (RoundBackgroundImageView) stretchView.findViewById(R.id.riv_08);
		tag09 = (RoundBackgroundImageView) stretchView.findViewById(R.id.riv_09);

		tag01.setOnClickListener(tagListener);
		tag02.setOnClickListener(tagListener);
		tag03.setOnClickListener(tagListener);
		tag04.setOnClickListener(tagListener);
		tag05.setOnClickListener(tagListener);
		tag06.setOnClickListener(tagListener);
		tag07.setOnClickListener(tagListener);
		tag08.setOnClickListener(tagListener);
		tag09.setOnClickListener(tagListener);

	}

	/**
	 * Fills the pager from the local banner table when no adapter is bound; an empty table leaves
	 * the pager empty. It replaces banners with the queried list, which then becomes the list the
	 * adapter holds.
	 */
	private void getBannerTableData() {
		if (mViewPager.getAdapter() == null) {
			banners = mManager.query();
			F.makeLog("getBannerTableData " + banners.size());
			if (banners.size() > 0) {
				// No dots are built on this path; they are only made by initPoints once network
				// banners arrive.
				viewPagerCount = banners.size();

				mViewPager
						.setAdapter(new ImagePagerAdapter(getActivity(),
								banners).setInfiniteLoop(true));

				mViewPager.getAdapter().notifyDataSetChanged();
			}
		}

	}

	/**
	 * Builds one 15 by 15 dot per banner with fixed margins, adding each to both points and
	 * pointsLayout so indices match.
	 */
	private void initPoints() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(8, 15, 8, 15);
		lp.width = 15;
		lp.height = 15;

		for (int i = 0; i < viewPagerCount; i++) {
			ImageView point = new ImageView(pointsLayout.getContext());
			// With index 0 and 4 banners, 0 % 4 is 0, so dot 0 gets the current drawable and dots
			// 1 to 3 the plain one.
			if (i == index % viewPagerCount) { // 展示当前的页数
				point.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				point.setBackgroundResource(R.drawable.feature_point);
			}
			point.setLayoutParams(lp);
			points.add(point);
			pointsLayout.addView(point);
		}
	}

	/**
	 * Requests one product page; a response goes to parseSuccessfulResult and a failure to
	 * parseErrorResult, both on the main thread.
	 */
	private void getData(int page) {
		StringRequest request = new StringRequest(
				"http://www.shop.example/index.php?mod=phone&act=index&page="
						+ page, new Response.Listener<String>() {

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
		executeRequest(request);
	}

	private void getBannerData() {
		StringRequest bannerRequest = new StringRequest(
				"http://www.shop.example/index.php?mod=phone&act=banner",
				new Response.Listener<String>() {

					@Override
					public void onResponse(final String response) {
						// Responses under 10 characters are taken as holding no banners, so the
						// list, its adapter and the table keep what they had.
						if (response.length() < 10) {
						} else {
							Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {

								@Override
								protected Object doInBackground(Object... params) {
									// JSON is parsed off the main thread. onPostExecute puts the new
									// list in place of banners' items rather than merging the two.
									Type listType = new TypeToken<List<Banner>>() {
									}.getType();
									List<Banner> tempBanners = gson.fromJson(response,
											listType);
									F.makeLog("banners length"
											+ tempBanners.size());
									return tempBanners;
								}

								@SuppressWarnings("unchecked")
								@Override
								protected void onPostExecute(Object result) {
									super.onPostExecute(result);
									F.makeLog("onPostExecute");
									// banners is the list the pager's adapter holds, the one built
									// from the banner table too, so the adapter shows the new items.
									banners.clear();
									banners.addAll((List<Banner>) result);
									viewPagerCount = banners.size();

									// Dots are rebuilt here because viewPagerCount has just
									// changed to the network list's size.
									initPoints();
									if (mViewPager.getAdapter() != null) {
										mViewPager.getAdapter()
												.notifyDataSetChanged();
									} else {
										mViewPager
												.setAdapter(new ImagePagerAdapter(
														mViewPager.getContext(),
														banners)
														.setInfiniteLoop(true));
									}

									// Stores the network list so the next getBannerTableData shows
									// it before the request returns.
									mManager.updateBanerData(banners);

								}
							});

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Banner failure also dismisses the loading dialog and clears isLoading,
						// the same state the product error path resets.
						dismissDialog();
						isLoading = false;
						error.printStackTrace();
						F.makeToast("网络连接有问题，请检查你的网络连接");
					}
				});

		executeRequest(bannerRequest);
	}

	/**
	 * Does no background work; onPostExecute binds a new looping ImagePagerAdapter over banners on
	 * the main thread.
	 */
	private class setAdapterTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mViewPager.setAdapter(new ImagePagerAdapter(getActivity(), banners)
					.setInfiniteLoop(true));
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Built here rather than in onCreate because it needs scrollView, which only exists after
		// onCreateView.
		scrollController = new ScrollController(getActivity(), scrollView);
		scrollView
				.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {

					@Override
					public void onBottomReached() {
						if (isLastPage) {
							F.makeToast("到底了");
						} else {
							if (!isLoading) {
								F.makeLog("reach buttom");
								// The footer is shown and scrolled into view before the request;
								// only a last-page response hides it again.
								loadingFooter.setVisibility(View.VISIBLE);
								scrollToBottom();
								isLoading = true;
								// currentPage is already the next unloaded page, since each
								// success advanced it.
								getData(currentPage);

							}
						}

					}

					@Override
					public void onScrollUp() {
						scrollController.onScroll();
					}
				});

		mGridView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Grid position indexes products directly, because the adapter shows that
						// same list in order.
						MainProduct product = products.get(position);
						String url = product.getClick_url();
						Intent intent = new Intent();
						intent.setClass(getActivity(), ShowWeb.class);
						intent.putExtra("url", url);
						intent.putExtra("id", product.getId());
						intent.putExtra("title", product.getTitle());
						startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
					}
				});

		// Paired with unregisterReceiver in onStop, so results arrive only while the fragment is
		// started.
		getActivity().registerReceiver(dataReceiver, filter);

	}

	/**
	 * Code 1 means the msg extra holds a product page; any other code, including a missing one,
	 * takes the error path. Removing the sticky broadcast keeps it from being delivered again at
	 * the next registration.
	 */
	private BroadcastReceiver dataReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			F.makeLog("on receive result");
			if (intent.getAction().equals("com.xm.weigan")) {

				if (intent.getIntExtra("code", 0) == 1) {
					String message = intent.getStringExtra("msg");
					parseSuccessfulResult(message);
				} else {

					parseErrorResult();
				}

				getActivity().removeStickyBroadcast(intent);
			}

		}
	};

	@Override
	public void onResume() {
		super.onResume();
		F.makeLog("mainfragment onresume");
		// Auto-scroll runs only between onResume and onPause.
		mViewPager.startAutoScroll();

	}

	@Override
	public void onPause() {
		super.onPause();
		F.makeLog("mainfragment onpause");
		mViewPager.stopAutoScroll();
	}

	@Override
	public void onStop() {
		// Unregistered before super.onStop so no result is handled after the fragment stops.
		getActivity().unregisterReceiver(dataReceiver);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
		F.makeLog("mainfragment onDestory");
		// The database is closed last, after the dialog and super.onDestroy.
		mManager.close();

	}

	/**
	 * Indeterminate and cancelable, so the user can close it before data arrives.
	 */
	private void showDialog() {
		dialog = ProgressDialog.show(getActivity(), null, "正在加载，请稍候...",
				true, true);
	}

	private void dismissDialog() {
		// Relies on dialog having been created by showDialog in onCreate.
		if (dialog.isShowing())
			dialog.dismiss();
	}

	private void scrollToBottom() {
		// Posted so fullScroll runs after the footer just made visible has been laid out.
		scrollView.post(new Runnable() {

			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	public void setParentViewPager(ViewPager pager) {
		mParentViewPager = pager;
	}

	/**
	 * Maps each tag view id to a fixed tab index of the parent pager, e.g. riv_02 selects tab 4;
	 * riv_05 instead toggles the stretch panel and swaps its own icon and text.
	 */
	public class TagClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.riv_01:
				mParentViewPager.setCurrentItem(1);
				break;
			case R.id.riv_02:
				mParentViewPager.setCurrentItem(4);
				break;
			case R.id.riv_03:
				mParentViewPager.setCurrentItem(3);
				break;
			case R.id.riv_04:
				mParentViewPager.setCurrentItem(5);
				break;
			case R.id.riv_05:
				if (panel.isStretchViewOpened()) {
					panel.closeStretchView();
					tag05.setImageBitmapAndText(closeBitmap, "全部");
				} else {
					panel.openStretchView();
					tag05.setImageBitmapAndText(openbitmap, "收回");
				}
				break;
			case R.id.riv_06:
				mParentViewPager.setCurrentItem(2);
				break;
			case R.id.riv_07:
				mParentViewPager.setCurrentItem(6);
				break;
			case R.id.riv_08:
				mParentViewPager.setCurrentItem(9);
				break;
			case R.id.riv_09:
				mParentViewPager.setCurrentItem(7);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Opens ViewPagerActivity with the given tag as the "tag" extra, using the same slide
	 * animation as product clicks.
	 */
	private void startCategoryActivity(int tag) {
		Intent intent = new Intent(getActivity(), ViewPagerActivity.class);
		intent.putExtra("tag", tag);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Resets every dot to plain, then marks dot position % viewPagerCount; e.g. with 3 banners
	 * position 1073741825 marks dot 2. The size checks skip dots that were never built, as on the
	 * table-only path.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < viewPagerCount; i++) {
				if (i < points.size())
					points.get(i).setBackgroundResource(R.drawable.feature_point);
			}
			int current = position % viewPagerCount;
			if (current < points.size()) {
				points.get(current)
						.setBackgroundResource(R.drawable.feature_point_cur);

			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Shared by the Volley listener and dataReceiver: it dismisses the dialog, advances
	 * currentPage and clears isLoading before looking at the body.
	 */
	private void parseSuccessfulResult(final String result) {
		dismissDialog();
		currentPage++;
		isLoading = false;

		// A body under 100 characters is taken as the end of the product list.
		if (result.length() < 100) {
			isLastPage = true;
			loadingFooter.setVisibility(View.GONE);
		} else {
			Utils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {

				@Override
				protected Object doInBackground(Object... params) {
					Type listType = new TypeToken<List<MainProduct>>() {
					}.getType();
					List<MainProduct> tempProducts = new ArrayList<MainProduct>();
					try {
						tempProducts = gson.fromJson(result, listType);
					} catch (JsonSyntaxException e) {
						// not a product list (an error page): nothing is added
						e.printStackTrace();
					}
					return tempProducts;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					// New items are added on the main thread, where the grid reads the list, and
					// the grid is notified.
					products.addAll((List<MainProduct>) result);
					F.makeLog("products length" + products.size());
					adatper.notifyDataSetChanged();
				}
			});

		}

	}

	/**
	 * Resets the same state as a success but leaves currentPage alone, so the next attempt asks
	 * for the same page. OK starts GetDataService; Cancel only closes the dialog.
	 */
	private void parseErrorResult() {
		dismissDialog();
		isLoading = false;
		F.makeToast("连接失败");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("网络连接失败")
				.setMessage("是否重新连接")
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								getActivity()
										.startService(
												new Intent(
														getActivity(),
														GetDataService.class));
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
		builder.show();
	}

}
