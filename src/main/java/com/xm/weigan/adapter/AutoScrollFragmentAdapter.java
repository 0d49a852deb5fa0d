/*
 * Drives a four-tab pager of CategoryFragments, each created with a list URL that composeUrl
 * builds from the tab position. Tabs 0 to 2 add an order value to the shared prefix, and tab 3
 * uses the base URL with an empty order. Every URL ends in "page=" with no value after it.
 */
package com.xm.weigan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xm.weigan.category.CategoryFragment;

public class AutoScrollFragmentAdapter extends FragmentPagerAdapter {
	
	private static final String[] TITLE = new String[] { "天猫", "价格", "淘宝",
			"默认"
			};
	private String baseUrl="http://www.shop.example/index.php?mod=phone&act=new&order=&page=";
	private String sufBaseUrl="http://www.shop.example/index.php?mod=phone&act=new&order=";

	public AutoScrollFragmentAdapter(FragmentManager fm) {
		super(fm);
		
	}

	@Override
	public Fragment getItem(int position) {
		
		CategoryFragment fragment = CategoryFragment.newInstance(
				composeUrl(position));
		
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLE[position % TITLE.length];
	}

	@Override
	public int getCount() {
		return TITLE.length;
	}
	
	private String composeUrl(int tag){
		
		String Url=null;
		
		// Position 1 gives order 1, position 0 gives order 2 and position 2 gives order 3;
		// getCount keeps positions within 0 to 3.
		switch(tag){
		
		case 0:
			Url=sufBaseUrl+2+"&page=";
			break;
		case 1:
			Url=sufBaseUrl+1+"&page=";
			break;
		case 2:
			Url=sufBaseUrl+3+"&page=";
			break;
		case 3:
			Url = baseUrl;
			break;
		
		}
		
		return Url;
	}

}
