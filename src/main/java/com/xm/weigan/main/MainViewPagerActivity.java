/*
 * Runs the home screen: a container that shows one of five fragments, a bottom row of five tabs,
 * and action bar buttons for check-in, share and search. A tab tap goes to setTabColor, which
 * resets every tab's look, asks switchFragment to swap the container's fragment when the index has
 * changed, and then highlights the chosen tab. switchFragment and currentFragmentID together
 * decide which action bar buttons are visible. initView must run before any setTabColor call,
 * because resetTabView uses the views that initView looks up.
 */
package com.xm.weigan.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.xm.weigan.R;
import com.xm.weigan.category.SearchActivity;
import com.xm.weigan.category.ViewPagerActivity;
import com.xm.weigan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself, so one onClick handles the tabs, the check-in text, share
 * and search.
 */
public class MainViewPagerActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Support fragment manager used by the first fragment and by every later tab switch.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Five fragments created once in initView and indexed 0 to 4 by switchFragment. Each tab shows
	 * the same instance every time it is chosen.
	 */
	private List<Fragment> fragments;

	private TextView tabTextViewOne, tabTextViewTwo, tabTextViewThree, tabTextViewFour, tabTextViewFive, checkInTextView;

	private ImageView tabImageOne, tabImageTwo, tabImageThree, tabImageFour, tabImageFive;

	private LinearLayout shareImageview;

	private LinearLayout tabViewOne, tabViewTwo, tabViewThree, tabViewFour, tabViewFive;

	/** 判断当前处于哪一个fragment ,0为当前首页*/
	private int currentFragmentID = 0;

	private FrameLayout actionbar;

	/**
	 * Page name reported to the analytics agent in onResume and onPause.
	 */
	private final String mPageName = "AnalyticsHome";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 显示首页fragment
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// This instance is a different one from fragments.get(0). Leaving the first tab and coming
		// back shows the list's instance instead of this one.
		final MainViewPagerFragment mainFragment = new MainViewPagerFragment();
		transaction.replace(R.id.fragment_container, mainFragment).commit();
		// 从搜索页跳来时打开对应的分类页；分类页的 pager 在 fragment 的 view 建好后才有
		final int search = getIntent().getIntExtra("search", 0);
		// Without a search extra, the pager is asked for item 0.
		findViewById(R.id.fragment_container).post(new Runnable() {
			@Override
			public void run() {
				mainFragment.setCurrentItem(search);
			}
		});

		// currentFragmentID starts at 0, so setTabColor(1) below skips the replace. The
		// MainViewPagerFragment added above stays on screen, and the buttons keep the VISIBLE state
		// set in initView.
		initView();
		// 设置第一个tabhost,设置tabview为选中状态
		setTabColor(1);
		// Reports the app start to the push agent on each creation of this activity.
		PushAgent.getInstance(this).onAppStart();
	}


	@Override
	public void onResume(){
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so each visible period is
		// counted once.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}


	/** 初始化控件*/
	private void initView() {

		// tab--文本
		tabTextViewOne = (TextView) findViewById(R.id.tab_tv_one);
		tabTextViewTwo = (TextView) findViewById(R.id.tab_tv_two);
		tabTextViewThree = (TextView) findViewById(R.id.tab_tv_three);
		tabTextViewFour = (TextView) findViewById(R.id.tab_tv_four);
		tabTextViewFive =(TextView) findViewById(R.id.tab_tv_five);

		// tab--图片
		tabImageOne = (ImageView) findViewById(R.id.tab_iv_one);
		tabImageTwo = (ImageView) findViewById(R.id.tab_iv_two);
		tabImageThree = (ImageView) findViewById(R.id.tab_iv_three);
		tabImageFour = (ImageView) findViewById(R.id.tab_iv_four);
		tabImageFive = (ImageView) findViewById(R.id.tab_iv_five);

		tabViewOne = (LinearLayout) findViewById(R.id.tab_one);
		tabViewTwo= (LinearLayout) findViewById(R.id.tab_two);
		tabViewThree = (LinearLayout) findViewById(R.id.tab_three);
		tabViewFour = (LinearLayout) findViewById(R.id.tab_four);
		tabViewFive = (LinearLayout) findViewById(R.id.tab_five);

		actionbar = (FrameLayout) findViewById(R.id.action_bar);

		checkInTextView = (TextView) findViewById(R.id.tv_checkin_actionbar);
		// Both buttons start visible to match fragment index 0. switchFragment changes them only
		// when the index changes.
		checkInTextView.setVisibility(View.VISIBLE);

		shareImageview = (LinearLayout) findViewById(R.id.id_actionbar_share);
		shareImageview.setVisibility(View.VISIBLE);

		// 设置点击事件
		shareImageview.setOnClickListener(this);
		tabViewOne.setOnClickListener(this);
		tabViewTwo.setOnClickListener(this);
		tabViewThree.setOnClickListener(this);
		tabViewFour.setOnClickListener(this);
		tabViewFive.setOnClickListener(this);

		checkInTextView.setOnClickListener(this);
		findViewById(R.id.search_text).setOnClickListener(this);

		//添加Fragment
		fragments = new ArrayList<Fragment>();

		// The order here sets the indexes switchFragment receives, which are the tab number minus
		// one, so tab three shows FreeShipViewPagerFragment.
		fragments.add(new MainViewPagerFragment());
		fragments.add(new TodaySpecialFragment());
		fragments.add(new FreeShipViewPagerFragment());
		fragments.add(new TmallFragment()) ;
		fragments.add(new MyFragment());
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// The share area opens ViewPagerActivity with the push_left animations.
			case R.id.id_actionbar_share:
				Intent intent=new Intent(MainViewPagerActivity.this,ViewPagerActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.search_text:
				startActivity(new Intent(MainViewPagerActivity.this, SearchActivity.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.tab_one:
					setTabColor(1);
					break;
			case R.id.tab_two :
				setTabColor(2);
				break;
			case R.id.tab_three :
				setTabColor(3);
				break;
			case R.id.tab_four:
				setTabColor(4);
				break;
			case  R.id.tab_five:
				setTabColor(5);
				break;
			// The check-in text opens the same page as tab five.
			case R.id.tv_checkin_actionbar :
				setTabColor(5);
				break;
			default :
				break;
		}
	}


	/**
	 * Takes a tab number from 1 to 5, one more than the fragment index, so tab 1 shows
	 * fragments.get(0). Any other value only resets all tabs to the unselected look.
	 */
	private void setTabColor(int id) {

		//首先重置所有tab的文字颜色和图片
		resetTabView();

		// Each case pairs a fragment index with that tab's selected text color and selected icon.
		// resetTabView has already put the other four tabs back.
		switch (id) {
				case 1:
					switchFragment(0);
					tabTextViewOne.setTextColor(getResources().getColor(R.color.tab_select));
					tabImageOne.setImageResource(R.drawable.f_btn1_1);
				break;
				case 2:
					switchFragment(1);
					tabTextViewTwo.setTextColor(getResources().getColor(R.color.tab_select));
					tabImageTwo.setImageResource(R.drawable.f_btn2_2);
				break;
				case 3:
					switchFragment(2);
					tabTextViewThree.setTextColor(getResources().getColor(R.color.tab_select));
					tabImageThree.setImageResource(R.drawable.f_btn3_3);
				break;
				case 4:
					// 设置背景和文字颜色
					switchFragment(3);
					tabTextViewFour.setTextColor(getResources().getColor(R.color.tab_select));
					tabImageFour.setImageResource(R.drawable.f_btn4_4);
					break;
				case  5:
				    switchFragment(4);
					tabTextViewFive.setTextColor(getResources().getColor(R.color.tab_select));
					tabImageFive.setImageResource(R.drawable.f_btn5_5);
				    break;
		}
	}


	/** 切换屏幕的各类操作*/
	private void switchFragment(int id){

		// Skips the transaction when that index is already shown, so tapping the active tab does
		// nothing. The action bar buttons are only updated on a real change.
		if(currentFragmentID != id) {

			//判断是否去隐藏签到按键
		   if(id==4){
			   // Index 4 is MyFragment, the page that the check-in text also leads to, so the text
			   // is hidden while that page shows.
			   checkInTextView.setVisibility(View.GONE);
		   }else{
			   checkInTextView.setVisibility(View.VISIBLE);
		   }

		   // 第一个显示分享按钮,其他的都不显示
		   if(id==0){
			   // Example: moving from index 0 to 2 hides share and shows check-in, and moving back
			   // to 0 shows both again.
			   shareImageview.setVisibility(View.VISIBLE);
		   }else{
			  shareImageview.setVisibility(View.GONE);
		   }
			// Holds a fragment index from 0 to 4, not the tab number passed to setTabColor.
			currentFragmentID = id;
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// replace removes whatever is in the container. The same list instance is added again
			// when its tab is chosen later.
			transaction.replace(R.id.fragment_container,fragments.get(id)).commit();
		}
	}


	/**
	 * 重置文字和图片颜色
	 */
	private void resetTabView() {
		// Returns every tab to the default color and plain icon, so after setTabColor only one tab
		// looks selected.
		tabTextViewOne.setTextColor(getResources().getColor(R.color.tab_default));
		tabTextViewTwo.setTextColor(getResources().getColor(R.color.tab_default));
		tabTextViewThree.setTextColor(getResources().getColor(R.color.tab_default));
		tabTextViewFour.setTextColor(getResources().getColor(R.color.tab_default));
		tabTextViewFive.setTextColor(getResources().getColor(R.color.tab_default));

		tabImageOne.setImageResource(R.drawable.f_btn1);
		tabImageTwo.setImageResource(R.drawable.f_btn2);
		tabImageThree.setImageResource(R.drawable.f_btn3);
		tabImageFour.setImageResource(R.drawable.f_btn4);
		tabImageFive.setImageResource(R.drawable.f_btn5);
	}

	/**设置ActionBar */
	protected void setActionBarTitle(String title) {
		// Redraws the action bar found in initView with only a title, so it cannot be used before
		// initView has run.
		Utils.initActionbar(actionbar, null, title, null);
	}
}
