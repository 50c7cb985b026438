/*
 * One entry of the menu grid on the My screen: a title and the drawable id of its icon.
 */
package com.cyrodor.zhanhuitong.bean;

public class UserMenu {

	private String title;
	private int iconResId;

	public UserMenu(String title, int iconResId) {
		this.title = title;
		this.iconResId = iconResId;
	}

	public String getTitle() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}

}
