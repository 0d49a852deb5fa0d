/*
 * Read-only product record filled by reflection from JSON. Every value stays a string, numbers
 * included. Utils.getPrice chooses between price and promotion_price for display.
 */
package com.xm.weigan.type;

/**
 * 商品，字段名与接口返回的 JSON 一致
 */
public class MainProduct {
	private String id;
	private String title;
	private String click_url;
	private String url;
	private String pic_url;
	private String price;
	/**
	 * Utils.getPrice treats only null or exactly "0.00" as no promotion, so a value such as "0" is
	 * shown as the price.
	 */
	private String promotion_price;
	private String volume;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getClick_url() {
		return click_url;
	}

	public String getUrl() {
		return url;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getPrice() {
		return price;
	}

	public String getPromotion_price() {
		return promotion_price;
	}

	public String getVolume() {
		return volume;
	}
}
