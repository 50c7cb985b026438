/*
 * Holds an interest as an id and a title, plus two int icon identifiers: one for the unchecked
 * state and one for the checked state.
 */
package com.cyrodor.zhanhuitong.bean;

public class InterestInfo {

	private String interestId;
	private String interestTitle;
	private int iconUnCheckId;
	private int iconCheckId;

	/**
	 * This constructor leaves both icon identifiers at the int default of 0. Code reading them
	 * must either treat 0 as not given or use the four-argument form.
	 */
	public InterestInfo(String interestId, String interestTitle) {
		super();
		this.interestId = interestId;
		this.interestTitle = interestTitle;
	}

	/**
	 * Sets all four fields. The unchecked icon comes before the checked one in the arguments.
	 */
	public InterestInfo(String interestId, String interestTitle,
			int iconUnCheckId, int iconCheckId) {
		super();
		this.interestId = interestId;
		this.interestTitle = interestTitle;
		this.iconUnCheckId = iconUnCheckId;
		this.iconCheckId = iconCheckId;
	}

	public int getIconCheckId() {
		return iconCheckId;
	}

	public int getIconUnCheckId() {
		return iconUnCheckId;
	}

	public String getInterestId() {
		return interestId;
	}

	public String getInterestTitle() {
		return interestTitle;
	}

	public void setIconCheckId(int iconCheckId) {
		this.iconCheckId = iconCheckId;
	}

	public void setIconUnCheckId(int iconUnCheckId) {
		this.iconUnCheckId = iconUnCheckId;
	}

	public void setInterestId(String interestId) {
		this.interestId = interestId;
	}

	public void setInterestTitle(String interestTitle) {
		this.interestTitle = interestTitle;
	}

}
