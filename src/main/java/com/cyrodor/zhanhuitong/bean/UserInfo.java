/*
 * The signed-in user as the login reply's data gives it, also kept as the one row of the local
 * user table: id is that table's generated key, the other fields are the reply's keys (hallid is
 * a comma-separated list of industry ids).
 */
package com.cyrodor.zhanhuitong.bean;

public class UserInfo {

	private int id;
	private int uid;
	private String username;
	private String access_token;
	private long expires_in;
	private String avatar;
	private String realname;
	private String company;
	private String phone;
	private String hallid;

	public int getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getAccess_token() {
		return access_token;
	}

	public long getExpires_in() {
		return expires_in;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRealname() {
		return realname;
	}

	public String getCompany() {
		return company;
	}

	public String getPhone() {
		return phone;
	}

	public String getHallid() {
		return hallid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setHallid(String hallid) {
		this.hallid = hallid;
	}

}
