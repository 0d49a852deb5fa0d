/*
 * Offers one suggestion per common mail domain. Before each filter pass the adapter is refilled
 * with the typed name joined to every domain, and the base class then filters that list against
 * the typed text.
 */
package com.xm.weigan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.xm.weigan.R;

import java.util.ArrayList;

/**
 * 邮箱输入框：输入用户名时提示加上常用邮箱后缀
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {
	private static final String[] MAIL_DOMAINS = { "@qq.com", "@163.com", "@126.com",
			"@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com", "@yahoo.com" };
	private ArrayAdapter<String> adapter;

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ArrayAdapter<String>(context, R.layout.auto_complete_item, new ArrayList<String>());
		setAdapter(adapter);
		setThreshold(1);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		String name = text.toString();
		int at = name.indexOf('@');
		if (at >= 0) {
			name = name.substring(0, at);
		}
		adapter.clear();
		for (String domain : MAIL_DOMAINS) {
			adapter.add(name + domain);
		}
		super.performFiltering(text, keyCode);
	}
}
