package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng social SDK's Sina Weibo single-sign-on handler (not available here).
 */
public class SinaSsoHandler extends UMSsoHandler {
}
