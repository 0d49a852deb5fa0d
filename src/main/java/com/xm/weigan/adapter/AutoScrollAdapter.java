/*
 * Supplies the banner pager with one ScrollFragment per banner. The page count follows the size of
 * the banners list passed in, and every page is built from the same fixed image URL whatever its
 * position.
 */
package com.xm.weigan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xm.weigan.R;
import com.xm.weigan.main.ScrollFragment;
import com.xm.weigan.type.Banner;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollAdapter extends FragmentPagerAdapter{

	private List<Integer> images = new ArrayList<Integer>();
	
	private List<Banner> banners;
	
	public AutoScrollAdapter(FragmentManager fm,List<Banner> object) {
		super(fm);
		
		images.add(R.drawable.c_btn01);
		images.add(R.drawable.c_btn02);
		images.add(R.drawable.c_btn03);
		
		banners=object;
	}

	@Override
	public int getCount() {
		
		// The list is kept by reference from the constructor, so a null list given there throws
		// here.
		return banners.size();
	}

	@Override
	public Fragment getItem(int position) {
		
		ScrollFragment fragment= ScrollFragment.newInstance("http://www.baidu.com/img/bd_logo1.png");
		
		return fragment;
	}

}
