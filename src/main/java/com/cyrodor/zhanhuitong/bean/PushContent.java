/*
 * Holds four Strings behind plain getters and setters with no checks. Fields are null until set,
 * and nothing in this class reads or acts on the values.
 */
package com.cyrodor.zhanhuitong.bean;

public class PushContent {

	private String action_type;
	private String open_type;
	private String target_id;
	private String url;

	public String getAction_type() {
		return action_type;
	}

	public String getOpen_type() {
		return open_type;
	}

	public String getTarget_id() {
		return target_id;
	}

	public String getUrl() {
		return url;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public void setOpen_type(String open_type) {
		this.open_type = open_type;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
