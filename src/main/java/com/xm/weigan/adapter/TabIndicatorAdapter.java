/*
 * Supplies four pages, each a CategoryFragment built for a listing URL that ends in "page=" so the
 * fragment can append a page number. Page titles come from TITLE in the same order as the URLs
 * that composeUrl builds.
 */
package com.xm.weigan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xm.weigan.category.CategoryFragment;

public class TabIndicatorAdapter extends FragmentPagerAdapter {
	
	private static final String[] TITLE = new String[] { "天猫","价格", "淘宝", "默认" };
	
	//默认
	private String baseUrl = "http://www.shop.example/index.php?mod=phone&act=new&order=&page=";
	private String sufBaseUrl = "http://www.shop.example/index.php?mod=phone&act=new&order=";
	
	public TabIndicatorAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {

		CategoryFragment categoryFragment = CategoryFragment.newInstance(composeUrl(position));
		
		return categoryFragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any index inside the array; for example, position 5 would map to
		// TITLE[1].
		return TITLE[position % TITLE.length];
		
	}

	@Override
	public int getCount() {
		return TITLE.length;
	}
	
	/**
	 * Positions 0, 1 and 2 append order values 2, 1 and 3, and position 3 uses baseUrl with an
	 * empty order. Any other position returns null, but getCount of 4 keeps such positions from
	 * being requested.
	 */
	private String composeUrl(int position) {
		
		String url = null;
		
		switch (position) {
		case 0:
			url = sufBaseUrl + 2+"&page=";
			break;
		case 1:
			url = sufBaseUrl+1+"&page=";
			break;
		case 2:
			url = sufBaseUrl+3+"&page=";
			break;
		case 3:
			url = baseUrl;
			break;
		default:
			break;
		}
		
		return url;
	}

}
