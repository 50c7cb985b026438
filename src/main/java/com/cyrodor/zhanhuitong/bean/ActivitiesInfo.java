/*
 * Holds one activity record as nine String fields, each with a plain getter and setter and no
 * logic between them. It implements Serializable, so an instance can be written and read back
 * through Java object serialization, and every field is a String, which serializes too. Each field
 * is null until its setter runs.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class ActivitiesInfo implements Serializable{

	/**
	 * Begin and end times are kept as raw Strings, and nothing here parses or orders them, so an
	 * end before the begin is stored as given.
	 */
	private String act_begin_time;
	private String act_end_time;
	private String actid;
	private String cityname;
	private String logo;
	private String title;
	private String type;
	private String typename;
	private String wapurl;

	public String getAct_begin_time() {
		return act_begin_time;
	}

	public String getAct_end_time() {
		return act_end_time;
	}

	public String getActid() {
		return actid;
	}

	public String getCityname() {
		return cityname;
	}

	public String getLogo() {
		return logo;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypename() {
		return typename;
	}

	public String getWapurl() {
		return wapurl;
	}

	public void setAct_begin_time(String act_begin_time) {
		this.act_begin_time = act_begin_time;
	}

	public void setAct_end_time(String act_end_time) {
		this.act_end_time = act_end_time;
	}

	public void setActid(String actid) {
		this.actid = actid;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}

}
