/*
 * Holds the detail record of one exhibition as nineteen String fields, each with a plain getter
 * and setter and no validation or derived values. It implements Serializable, so a whole record
 * can be written and restored through Java object serialization; since every field is a String,
 * the full record serializes. Fields stay null until set, so readers must expect null for any
 * value that was not supplied.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class ExhibitionDetails implements Serializable{

	private String address;
	private String city_name;
	/**
	 * Coordinate is one String, not a pair of numbers, so whoever reads it has to split it into
	 * parts.
	 */
	private String coordinate;
	/**
	 * Countdown is stored as given and is not computed from the begin and end times below, so it
	 * can disagree with them if only one side is updated.
	 */
	private String countdown;
	/**
	 * Begin and end times are raw Strings, and no order between them is enforced.
	 */
	private String exh_begin_time;
	private String exh_end_time;
	private String exhid;
	private String hall_name;
	private String hot_linkname;
	private String hot_telephone;
	/**
	 * Iscollect is a String rather than a boolean, so a check on it must compare text. Setting it
	 * changes only this object.
	 */
	private String iscollect;
	private String map_thumb;
	private String route;
	private String summary;
	private String thumb;
	private String title;
	private String trade_name;
	private String undertake_unit;
	private String wapurl;

	public String getAddress() {
		return address;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public String getCountdown() {
		return countdown;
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

	public String getHall_name() {
		return hall_name;
	}

	public String getHot_linkname() {
		return hot_linkname;
	}

	public String getHot_telephone() {
		return hot_telephone;
	}

	public String getIscollect() {
		return iscollect;
	}

	public String getMap_thumb() {
		return map_thumb;
	}

	public String getRoute() {
		return route;
	}

	public String getSummary() {
		return summary;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getTrade_name() {
		return trade_name;
	}

	public String getUndertake_unit() {
		return undertake_unit;
	}

	public String getWapurl() {
		return wapurl;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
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

	public void setHall_name(String hall_name) {
		this.hall_name = hall_name;
	}

	public void setHot_linkname(String hot_linkname) {
		this.hot_linkname = hot_linkname;
	}

	public void setHot_telephone(String hot_telephone) {
		this.hot_telephone = hot_telephone;
	}

	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}

	public void setMap_thumb(String map_thumb) {
		this.map_thumb = map_thumb;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}

	public void setUndertake_unit(String undertake_unit) {
		this.undertake_unit = undertake_unit;
	}

	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}

}
