/*
 * Holds the short form of an exhibition as seven Strings, each with a getter and setter and no
 * logic. Several fields match ExhibitionDetails under slightly different names (cityname against
 * city_name, tradename against trade_name), and logo has no field of that name there, so copying
 * between the two must map names by hand.
 */
package com.cyrodor.zhanhuitong.bean;

public class ExhibitionInfo {

	private String cityname;
	private String exh_begin_time;
	private String exh_end_time;
	private String exhid;
	private String logo;
	private String title;
	private String tradename;
	
	public String getCityname() {
		return cityname;
	}
	public String getExh_begin_time() {
		return exh_begin_time;
	}
	public String getExh_end_time() {
		return exh_end_time;
	}
	public String getExhid() {
		return exhid;
	}
	public String getLogo() {
		return logo;
	}
	public String getTitle() {
		return title;
	}
	public String getTradename() {
		return tradename;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public void setExh_begin_time(String exh_begin_time) {
		this.exh_begin_time = exh_begin_time;
	}
	public void setExh_end_time(String exh_end_time) {
		this.exh_end_time = exh_end_time;
	}
	public void setExhid(String exhid) {
		this.exhid = exhid;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTradename(String tradename) {
		this.tradename = tradename;
	}

}
