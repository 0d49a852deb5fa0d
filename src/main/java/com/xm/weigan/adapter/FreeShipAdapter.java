/*
 * Drives a three-tab pager of NineFreeShipFragments, giving each tab its title from TITLE and a
 * list URL that composeUrl picks from the tab position.
 */
package com.xm.weigan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xm.weigan.main.NineFreeShipFragment;

public class FreeShipAdapter extends FragmentPagerAdapter{

	private static final String[] TITLE = new String[] { "9块9", "19块9",
			"29块9"};

	public FreeShipAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		NineFreeShipFragment fragment = NineFreeShipFragment.newInstance(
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
		
		// Positions 0, 1 and 2 select the act values jiu, shijiu and erjiu. Any other position
		// falls back to the position 0 URL, so the result is never null.
		switch(tag){
		
		case 0:
			Url="http://www.shop.example/index.php?mod=phone&act=jiu&page=";
			break;
		case 1:
			Url="http://www.shop.example/index.php?mod=phone&act=shijiu&page=";
			break;
		case 2:
			Url="http://www.shop.example/index.php?mod=phone&act=erjiu&page=";
			break;
		default:
			Url="http://www.shop.example/index.php?mod=phone&act=jiu&page=";
		
		}
		
		return Url;
	}

}
