/*
 * Holds four Strings for a brand entry behind plain accessors, all starting as null. It implements
 * Serializable so instances can go through Java object serialization, and because every field is a
 * String nothing else is needed for that.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class FoundBrandInfo implements Serializable{
	
	private String category;
	private String logo;
	private String project_name;
	private String wapurl;
	
	public String getCategory() {
		return category;
	}
	public String getLogo() {
		return logo;
	}
	public String getProject_name() {
		return project_name;
	}
	public String getWapurl() {
		return wapurl;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}
	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}

}
