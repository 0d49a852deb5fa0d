/*
 * Shows a tab strip over a pager of free-shipping pages. The adapter is built once in onCreate on
 * the child fragment manager, so it lasts as long as this fragment. Each onCreateView binds that
 * adapter to the newly inflated pager and then attaches the indicator.
 */
package com.xm.weigan.main;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.xm.weigan.R;
import com.xm.weigan.adapter.FreeShipAdapter;
import com.xm.weigan.type.VFourBaseFragment;

/**
 * Free shipping tab: 9块9 / 19块9 / 29块9 pages, each a NineFreeShipFragment.
 */
public class FreeShipViewPagerFragment extends VFourBaseFragment {

	private ViewPager pager;
	private FragmentPagerAdapter adapter;
	private TabPageIndicator indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FreeShipAdapter(getChildFragmentManager());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_today_special_viewpager, null);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		// The adapter goes on the pager first because the indicator builds its tabs from it.
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		return rootView;
	}
}
