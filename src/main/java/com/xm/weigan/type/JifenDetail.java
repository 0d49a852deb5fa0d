/*
 * Holds one points-history entry as three read-only strings: its content, when it was added and
 * the points.
 */
package com.xm.weigan.type;

public class JifenDetail {
	private String content;
	private String addtime;
	private String jifen;

	public String getContent() {
		return content;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getJifen() {
		return jifen;
	}
}
