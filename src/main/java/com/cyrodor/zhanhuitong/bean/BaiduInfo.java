/*
 * Holds three boolean switches and three String identifiers, each behind a getter and setter, with
 * no checks or side effects.
 */
package com.cyrodor.zhanhuitong.bean;

public class BaiduInfo {

	/**
	 * The booleans default to false and the Strings to null until set. The boolean getters use the
	 * is prefix while their setters drop it, so setNewMsg pairs with isNewMsg.
	 */
	private boolean isNewMsg;
	private boolean isSound;
	private boolean isVibration;
	private String channel_id;
	private String province;
	private String user_id;

	public String getChannel_id() {
		return channel_id;
	}

	public String getProvince() {
		return province;
	}

	public String getUser_id() {
		return user_id;
	}

	public boolean isNewMsg() {
		return isNewMsg;
	}

	public boolean isSound() {
		return isSound;
	}

	public boolean isVibration() {
		return isVibration;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setNewMsg(boolean isNewMsg) {
		this.isNewMsg = isNewMsg;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSound(boolean isSound) {
		this.isSound = isSound;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVibration(boolean isVibration) {
		this.isVibration = isVibration;
	}

}
