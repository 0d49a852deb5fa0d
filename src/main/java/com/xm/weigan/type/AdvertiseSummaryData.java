/*
 * Holds advertising summary counts that arrive as strings; each getter parses its string into an
 * int on every call.
 */
package com.xm.weigan.type;

public class AdvertiseSummaryData {
	private String all;						//总数
	private String ing;						//进行中
	private String yes;						//成功数
	private String no;						//失败数
	private String up;
	private String down;
	/**
	 * Integer.valueOf throws NumberFormatException when the field is null or not numeric.
	 */
	public int getAll() {
		return Integer.valueOf(all);
	}
	public int getIng() {
		return Integer.valueOf(ing);
	}
	public int getYes() {
		return Integer.valueOf(yes);
	}
	public int getNo() {
		return Integer.valueOf(no);
	}
	public int getUp() {
		return Integer.valueOf(up);
	}
	public int getDown() {
		return Integer.valueOf(down);
	}

}
