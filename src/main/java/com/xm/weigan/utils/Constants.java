/*
 * Holds the server endpoints used by the app's screens. They all point at one host's index.php
 * with mod=phone and an act value that names the operation. Constants ending in BASE_URL end in an
 * open query parameter such as page=, uid=, id= or product_id=, so the caller appends the value;
 * for example, MAIN_PRODUCT_BASE_URL + 2 asks for page 2.
 */
package com.xm.weigan.utils;

/**
 * 常用常量
 * 
 */
public class Constants {
	/**
	 * Unlike the BASE_URL constants, these three end in a complete act value with no open
	 * parameter.
	 */
	public static final String LOGIN_URL = "http://www.shop.example/index.php?mod=phone&act=login";
	public static final String REGISTER_URL = "http://www.shop.example/index.php?mod=phone&act=register_a";
	public static final String REGISTER_BY_EMAIL = "http://www.shop.example/index.php?mod=phone&act=register_android";

	// 获取用户信息请求URL
	public static final String GET_USER_INFO_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=user&uid=";
	// 签到请求URL
	public static final String CHECKIN_URL = "http://www.shop.example/index.php?mod=phone&act=sign";
	// 第三方登陆验证URL
	public static final String AUTHORIZE_LOGIN_URL = "http://www.shop.example/index.php?mod=phone&act=reglogin_a";
	// 更新用户资料URL
	public static final String UPDATE_USER_INFO_URL = "http://www.shop.example/index.php?mod=phone&act=userinfo";
	// 主页面商品api
	public static final String MAIN_PRODUCT_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=index&page=";
	// 搜索广告
	public static final String SEARCH_AD_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=bsearch&product_id=";
	//预告url
	public static final String YUGAO_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=yugao&page=";
	//天猫Url
	public static final String TMALL_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=tmall&page=";
	//每日特卖
	public static final String TODAY_SPECIAL_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=new&page=";
	//每日最新api
	public static final String TODAY_SPECIAL_NEW_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=new&order=&page=";
	//积分兑换礼品列表api
	public static final String JIFEN_EXCHANGE_LIST_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=huan&page=";
	//积分兑换详情页面API
	public static final String JIFEN_PRODUCT_DETAIL_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=huan&id=";
	//积分兑换提交
	public static final String JIFEN_EXCHANGE_URL = "http://www.shop.example/index.php?mod=phone&act=huansub";
	//积分兑换历史记录api
	public static final String EXCHANGE_HISTORY_BASE_URL = "http://www.shop.example/index.php?mod=phone&act=huanlog&uid=";
	//9元包邮API
	public static final String NINE_FREE_SHIP_BASE_URL =   "http://www.shop.example/index.php?mod=phone&act=jiu&page=";
	//图片URL后缀
	public static final String IMAGE_SUFFIX = "";
}
