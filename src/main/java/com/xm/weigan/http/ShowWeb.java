/*
 * Shows a web page inside the app. The intent's title extra goes into the action bar, its url
 * extra is loaded into a WebView with JavaScript turned on, and the back text closes the activity.
 */
package com.xm.weigan.http;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.utils.Utils;

/**
 * Shows a product page: the "url" extra in a WebView, the "title" extra in the action bar.
 */
public class ShowWeb extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_webview);
		FrameLayout actionbar = (FrameLayout) findViewById(R.id.action_bar);
		Utils.initActionbar(actionbar, "返回", getIntent().getStringExtra("title"), null);
		TextView back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.id_webview);
		// Pages that depend on scripts need this, because WebView leaves JavaScript off by
		// default.
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this page instead of the browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
