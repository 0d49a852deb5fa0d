/*
 * Hosts the home screen's tab pager: eleven tabs titled from TITLE, where tab 0 is one shared
 * MainFragment and every other tab is a CategoryFragment built from a category URL. onCreate
 * builds the adapter; initView binds the pager and tab indicator and hands the pager to
 * mainFragment so its tags can switch tabs.
 */
package com.xm.weigan.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.xm.weigan.R;
import com.xm.weigan.category.CategoryFragment;
import com.xm.weigan.type.VFourBaseFragment;

public class MainViewPagerFragment extends VFourBaseFragment {

	private MainFragment mainFragment;
	private ViewPager pager;
	private FragmentPagerAdapter adapter;
	private TabPageIndicator indicator;

	/**
	 * Its length sets the number of pages, and entry i is tab i's title.
	 */
	private static final String[] TITLE = new String[] { "上新", "女装 ", "男装", "居家",
			"母婴", "鞋包", "配饰", "美食", "数码", "美妆", "文体", };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainFragment = new MainFragment();
		adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// Tab 0 always returns the same mainFragment, the one that was given the pager in
				// initView.
				return position == 0 ? mainFragment : CategoryFragment
						.newInstance(composeUrl(position));
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLE[position % TITLE.length];
			}

			@Override
			public int getCount() {
				return TITLE.length;
			}
		};

	}

	/**
	 * Needs pager, which exists only after onCreateView has run.
	 */
	public void setCurrentItem(int item) {
		pager.setCurrentItem(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_today_special_viewpager, null);
		initView(rootView);
		return rootView;
	}

	private void initView(View v) {
		pager = (ViewPager) v.findViewById(R.id.pager);
		indicator = (TabPageIndicator) v.findViewById(R.id.indicator);

		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		mainFragment.setParentViewPager(pager);
	}

	/**
	 * Tag 0 leaves cid empty; any other tag uses tag + 60, e.g. tab 3 gives cid 63. The string
	 * ends at the page parameter, which is left without a value.
	 */
	private String composeUrl(int tag) {
		return tag == 0 ? "http://www.shop.example/index.php?mod=phone&act=list&cid=&page="
				: "http://www.shop.example/index.php?mod=phone&act=list&cid="
						+ (tag + 60) + "&page=";
	}
}
