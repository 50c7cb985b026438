/*
 * Holds five Strings for a brand entry, each with a plain getter and setter. None is checked, so a
 * phone value is stored exactly as received, format and all, and every field is null until set.
 */
package com.cyrodor.zhanhuitong.bean;

public class ExhibitsBrandInfo {

	private String entname;
	private String linkname;
	private String logo;
	private String phone;
	private String tradename;
	
	public String getEntname() {
		return entname;
	}
	public String getLinkname() {
		return linkname;
	}
	public String getLogo() {
		return logo;
	}
	public String getPhone() {
		return phone;
	}
	public String getTradename() {
		return tradename;
	}
	public void setEntname(String entname) {
		this.entname = entname;
	}
	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTradename(String tradename) {
		this.tradename = tradename;
	}

}
