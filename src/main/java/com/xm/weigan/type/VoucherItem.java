/*
 * Read-only record of one voucher: every field is a string named after its JSON key, with a getter
 * and no setter.
 */
package com.xm.weigan.type;

public class VoucherItem {
	/**
	 * Nothing in this class assigns the fields, so each stays null unless a deserializer such as
	 * Gson fills it.
	 */
	private String id ;
	private String uid;
	private String title;
	private String ordernum;
	private String msg;
	private String status;
	private String taoname;
	private String addtime;
	private String updatetime;
	private String endtime;
	private String yuan;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getTitle() {
		return title;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getMsg() {
		return msg;
	}

	public String getStatus() {
		return status;
	}

	public String getTaoname() {
		return taoname;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getYuan() {
		return yuan;
	}
}
