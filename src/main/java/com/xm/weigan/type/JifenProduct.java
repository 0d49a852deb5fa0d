/*
 * Holds one gift that can be bought with points. It has only getters, so Gson fills it by
 * reflection in JifenExchangeFragment.
 */
package com.xm.weigan.type;

public class JifenProduct {
	private String id;
	private String title;
	private int cid;
	private String jifen;
	private String num;
	private String img;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getCid() {
		return cid;
	}

	public String getJifen() {
		return jifen;
	}

	public String getNum() {
		return num;
	}

	public String getImg() {
		return img;
	}
}
