/*
 * One service of the Found→Service list: its type name, name, summary, contact person, telephone
 * and thumbnail, all plain strings.
 */
package com.cyrodor.zhanhuitong.bean;

public class ServeInfo {

	private String type;
	private String name;
	private String summary;
	private String linkman;
	private String telephone;
	private String thumb;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getSummary() {
		return summary;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getThumb() {
		return thumb;
	}

}
