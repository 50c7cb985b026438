/*
 * Mutable holder for one trend post: its author's member id, username and avatar, its text, photo
 * list, creation time and counters. Every value except the photo list is a string, so callers
 * parse numbers themselves. A field that is never set stays null.
 */
package com.cyrodor.zhanhuitong.bean;

import java.util.List;

public class TrendsInfo {

	/**
	 * Counts such as agreecount, plcount and pv are strings like "12", not ints, so sorting or
	 * adding them needs Integer.parseInt first.
	 */
	private String agreecount;
	private String avatar;
	private String content;
	private String create_time;
	private String isagree;
	private String liveid;
	private String member_id;
	/**
	 * setPhotos stores the caller's reference and getPhotos returns that same reference, so later
	 * changes made through either are visible through both.
	 */
	private List<String> photos;
	private String plcount;
	private String pv;
	private String username;


	public String getAgreecount() {
		return agreecount;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getIsagree() {
		return isagree;
	}

	public String getLiveid() {
		return liveid;
	}

	public String getMember_id() {
		return member_id;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public String getPlcount() {
		return plcount;
	}

	public String getPv() {
		return pv;
	}

	public String getUsername() {
		return username;
	}

	public void setAgreecount(String agreecount) {
		this.agreecount = agreecount;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setIsagree(String isagree) {
		this.isagree = isagree;
	}

	public void setLiveid(String liveid) {
		this.liveid = liveid;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public void setPlcount(String plcount) {
		this.plcount = plcount;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
