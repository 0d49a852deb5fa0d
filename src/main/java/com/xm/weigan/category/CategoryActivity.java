/*
 * Opens one product listing chosen by the int extra "tag". The tag is turned into a paged list URL
 * and an action bar title, and a CategoryFragment built with that URL is placed in
 * fragment_container. The fragment then appends page numbers to the URL. The back text simply
 * finishes the activity.
 */
package com.xm.weigan.category;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.utils.Utils;

public class CategoryActivity extends FragmentActivity {

	private int tag;
	private String url;
	private FragmentManager fragmentManager;
	private TextView backTextView;
	private FrameLayout actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		actionbar = (FrameLayout) findViewById(R.id.action_bar);
		fragmentManager = getSupportFragmentManager();
		// get intent extra tag and set fragment content
		setFragment();
		backTextView = (TextView) findViewById(R.id.tv_back);
		backTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void setFragment() {
		// A missing extra gives 0, which is the unfiltered "all" listing.
		tag = getIntent().getIntExtra("tag", 0);
		url = composeUrl(tag);
		setActionBarTitle(tag);
		fragmentManager
				.beginTransaction()
				.replace(R.id.fragment_container, CategoryFragment.newInstance(url))
				.commit();
	}
	
	/**
	 * For a tag with no case here, for example 65, Utils.initActionbar is not called by this
	 * method.
	 */
	private void setActionBarTitle(int tag){
		switch (tag) {
		case 0:
			setActionBarTitle("全部");
			break;
		case 1:
			setActionBarTitle("今日上线");
			break;
		case 2:
			setActionBarTitle("明日预告");
			break;
		case 61:
			setActionBarTitle("女装");
			break;
		case 62:
			setActionBarTitle("男装");
			break;
		case 63:
			setActionBarTitle("居家");
			break;
		case 64:
			setActionBarTitle("母婴");
			break;
		case 67:
			setActionBarTitle("美食");
			break;

		default:
			break;
		}
	}
	

	// 0, all
	// 1, new on shelf
	// 2, tomorrow's preview
	// otherwise, category id
	private String composeUrl(int tag) {
		String url = null;
		if (tag == 1) {
			url = "http://www.shop.example/index.php?mod=phone&act=new&page=";
		} else if (tag == 2) {
			url = "http://www.shop.example/index.php?mod=phone&act=yugao&page=";
		} else if (tag == 0) {
			// Tag 0 sends an empty cid.
			url = "http://www.shop.example/index.php?mod=phone&act=list&cid=&page=";
		} else {
			url = "http://www.shop.example/index.php?mod=phone&act=list&cid=" + tag + "&page=";
		}
		return url;
	}

	protected void setActionBarTitle(String title) {
		Utils.initActionbar(actionbar, "返回", title, null);
	}

}
