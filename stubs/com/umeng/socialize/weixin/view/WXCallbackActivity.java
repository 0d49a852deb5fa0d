package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the Umeng social SDK's WeChat callback screen (not available here). WeChat never
 * calls back here, so it is an empty activity.
 */
public class WXCallbackActivity extends Activity {
}
