/*
 * Read-only holder in which every field is a String with a getter and no setter. Numbers such as
 * money and the time fields stay as text for the caller to parse.
 */
package com.xm.weigan.type;

/**
 * 广告报名的商品，字段名与接口返回的 JSON 一致
 */
public class AdvertiseProduct {
	private String goodsname;
	private String title;
	private String createtime;
	private String status;
	private String money;
	private String message;
	private String picurl;
	private String promotion_price;
	private String starttime;
	private String endtime;

	public String getGoodsname() {
		return goodsname;
	}

	public String getTitle() {
		return title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getStatus() {
		return status;
	}

	public String getMoney() {
		return money;
	}

	public String getMessage() {
		return message;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getPromotion_price() {
		return promotion_price;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}
}
