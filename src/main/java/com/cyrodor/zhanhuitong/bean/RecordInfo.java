/*
 * Holds one person record as six Strings behind plain getters and setters, with no checks.
 */
package com.cyrodor.zhanhuitong.bean;

public class RecordInfo {

	private String company;
	private String mobile;
	private String portrait;
	private String realname;
	/**
	 * SortLetters is a separate field, not derived from realname, so any code that sorts by it
	 * must set it first. Until then it is null, like every other field.
	 */
	private String sortLetters;
	private String txid;

	public String getCompany() {
		return company;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getRealname() {
		return realname;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getTxid() {
		return txid;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setTxid(String txid) {
		this.txid = txid;
	}

}
