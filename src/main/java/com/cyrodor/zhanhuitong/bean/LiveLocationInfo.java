/*
 * Pairs an exhid with a title, which the only constructor sets together and setters can change
 * later. Serializable lets it go through Java object serialization.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class LiveLocationInfo implements Serializable {

	private String exhid;
	private String title;

	public LiveLocationInfo(String exhid, String title) {
		super();
		this.exhid = exhid;
		this.title = title;
	}

	public String getExhid() {
		return exhid;
	}

	public String getTitle() {
		return title;
	}

	public void setExhid(String exhid) {
		this.exhid = exhid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
