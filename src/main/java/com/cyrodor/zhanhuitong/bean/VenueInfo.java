/*
 * Mutable holder for a venue's name, address, contact person, phone, publish time, thumbnail and
 * location. Every value is a plain string, and the location is a single coordinate string rather
 * than separate numbers.
 */
package com.cyrodor.zhanhuitong.bean;

public class VenueInfo {

	private String name;
	/**
	 * The coordinate is kept as one string. It is neither parsed nor checked here, so splitting it
	 * into parts is left to callers.
	 */
	private String coordinate;
	private String address;
	private String phone;
	private String linkman;
	private String publishtime;
	private String thumb;

	public String getAddress() {
		return address;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public String getThumb() {
		return thumb;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
