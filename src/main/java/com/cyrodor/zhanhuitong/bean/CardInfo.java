/*
 * A user's business card as the my.card reply gives it: avatar, real name, company and phone.
 */
package com.cyrodor.zhanhuitong.bean;

public class CardInfo {

	private String avatar;
	private String realname;
	private String company;
	private String phone;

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

}
