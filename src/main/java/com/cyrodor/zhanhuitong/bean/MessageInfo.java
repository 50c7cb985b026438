/*
 * Holds one message as eight Strings behind plain getters and setters, with no logic. Every field,
 * send_time included, is kept as text and is null until set.
 */
package com.cyrodor.zhanhuitong.bean;

public class MessageInfo {

	/**
	 * Action_type, open_type and target_id share their names with fields in PushContent, but
	 * nothing here copies between the two classes. This class names its link open_url where
	 * PushContent uses url.
	 */
	private String action_type;
	private String msg_con;
	private String msg_title;
	private String open_type;
	private String open_url;
	private String pushmsg_id;
	private String send_time;
	private String target_id;

	public String getAction_type() {
		return action_type;
	}

	public String getMsg_con() {
		return msg_con;
	}

	public String getMsg_title() {
		return msg_title;
	}

	public String getOpen_type() {
		return open_type;
	}

	public String getOpen_url() {
		return open_url;
	}

	public String getPushmsg_id() {
		return pushmsg_id;
	}

	public String getSend_time() {
		return send_time;
	}

	public String getTarget_id() {
		return target_id;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public void setMsg_con(String msg_con) {
		this.msg_con = msg_con;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	public void setOpen_type(String open_type) {
		this.open_type = open_type;
	}

	public void setOpen_url(String open_url) {
		this.open_url = open_url;
	}

	public void setPushmsg_id(String pushmsg_id) {
		this.pushmsg_id = pushmsg_id;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}
	
}
