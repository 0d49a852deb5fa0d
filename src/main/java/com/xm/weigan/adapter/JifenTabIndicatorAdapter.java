/*
 * Drives a five-tab pager of JifenExchangeFragments. Each fragment gets a URL that composeUrl
 * builds from the tab position by putting a cid value between the fixed prefix and a trailing page
 * parameter.
 */
package com.xm.weigan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xm.weigan.userInfo.JifenExchangeFragment;

public class JifenTabIndicatorAdapter extends FragmentPagerAdapter {

	private static final String[] TITLE = new String[] { "全部", "现金",
			"话费", "Q币", "礼物"};
	
	private String baseUrl="http://www.shop.example/index.php?mod=phone&act=huan&cid=";
	private String sufBaseUrl="&page=";
	
	public JifenTabIndicatorAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		JifenExchangeFragment fragment = JifenExchangeFragment.newInstance(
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
		
		// Tab 0 leaves cid empty, so the prefix is followed directly by "&page="; tabs 1 to 4
		// insert 56, 13, 54 and 57. getCount limits positions to 0 to 4, and every one of them has
		// a case here.
		switch(tag){
		
		case 0:
			Url=baseUrl+sufBaseUrl;
			break;
		case 1:
			Url=baseUrl+56+sufBaseUrl;
			break;
		case 2:
			Url=baseUrl+13+sufBaseUrl;
			break;
		case 3:
			Url = baseUrl+54+sufBaseUrl;
			break;
		case 4:
			Url = baseUrl+57+sufBaseUrl;
			break;
		}
		
		return Url;
	}

}
