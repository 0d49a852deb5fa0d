package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's share entity (not available here). The app only passes it
 * on, so it carries nothing.
 */
public class SocializeEntity {
}
