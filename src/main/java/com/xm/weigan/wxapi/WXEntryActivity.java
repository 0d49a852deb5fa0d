/*
 * Gives the WeChat callback entry point by extending WXCallbackActivity.
 */
package com.xm.weigan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
