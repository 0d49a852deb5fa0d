/*
 * Feeds banner images to a view pager, one image view per page. Each picture is loaded through
 * RequestManager, and a tap opens the banner's jump link in ShowWeb. With infinite loop on, the
 * count becomes Integer.MAX_VALUE and each position is mapped back onto the list by remainder, so
 * the pager can keep moving forward past the last banner.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.type.Banner;
import com.xm.weigan.volley.RequestManager;

import java.util.List;

/**
 * 首页轮播图，无限循环时位置对 banner 数取模
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<Banner> banners;
	private boolean isInfiniteLoop;

	public ImagePagerAdapter(Context context, List<Banner> banners) {
		this.context = context;
		this.banners = banners;
	}

	/**
	 * Returns the adapter itself so the call can be chained after the constructor. getCount reads
	 * the flag on every call.
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		return isInfiniteLoop ? Integer.MAX_VALUE : banners.size();
	}

	/** Shown pages are made anew on notifyDataSetChanged, so a changed banner list shows at once. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 banners, position 7 gives 7 % 3 = 1, which is the second banner.
		final Banner banner = banners.get(isInfiniteLoop ? position % banners.size() : position);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		RequestManager.loadImage(banner.getPic_url(),
				RequestManager.getImageListener(image, null, null));
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShowWeb.class);
				intent.putExtra("url", banner.getJump_url());
				context.startActivity(intent);
			}
		});
		// The same view is added to the container and returned as the page key, which
		// isViewFromObject compares and destroyItem removes.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
