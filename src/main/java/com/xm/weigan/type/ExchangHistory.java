/*
 * Read-only record of one exchange with all fields kept as strings. The exchange list rows show
 * title, jifen and addtime.
 */
package com.xm.weigan.type;

public class ExchangHistory {
	private String title;
	private String jifen;
	private String addtime;
	private String status;
	private String address;
	private String realname;
	private String mobile;

	public String getTitle() {
		return title;
	}

	public String getJifen() {
		return jifen;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getStatus() {
		return status;
	}

	public String getAddress() {
		return address;
	}

	public String getRealname() {
		return realname;
	}

	public String getMobile() {
		return mobile;
	}
}
