/*
 * One news item: description, publish time, title, its zixun_id, thumbnail, source and link. Only
 * the first four fields have setters.
 */
package com.cyrodor.zhanhuitong.bean;

public class InformationInfo {

	private String description;
	private String publishtime;
	private String title;
	private String zixun_id;
	/**
	 * Starts as an empty string rather than null, and no setter in this class changes it.
	 */
	private String thumb = "";
	private String source;
	private String url;
	
	public String getDescription() {
		return description;
	}
	public String getPublishtime() {
		return publishtime;
	}
	public String getTitle() {
		return title;
	}
	public String getZixun_id() {
		return zixun_id;
	}
	public String getThumb() {
		return thumb;
	}
	public String getSource() {
		return source;
	}
	public String getUrl() {
		return url;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setZixun_id(String zixun_id) {
		this.zixun_id = zixun_id;
	}

}
