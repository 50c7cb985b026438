/*
 * Holds one comment as six Strings. The only constructor fills all of them at once, and setters
 * can change them later. It implements Serializable so it can pass through Java object
 * serialization.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class CommentInfo implements Serializable{

	private String comment_avatar;
	private String comment_user_id;
	private String comment_username;
	private String content;
	private String creat_time;
	private String reply_username;

	/**
	 * There is no no-argument constructor, so every instance needs all six values. The parameter
	 * order (user id, username, avatar, reply username, content, time) differs from the field
	 * order above. Since all six are Strings, a swapped argument still compiles, so callers must
	 * match arguments by position with care.
	 */
	public CommentInfo(String comment_user_id, String comment_username,
			String comment_avatar, String reply_username, String content,
			String creat_time) {
		this.comment_user_id = comment_user_id;
		this.comment_username = comment_username;
		this.comment_avatar = comment_avatar;
		this.reply_username = reply_username;
		this.content = content;
		this.creat_time = creat_time;
	}

	public String getComment_avatar() {
		return comment_avatar;
	}

	public String getComment_user_id() {
		return comment_user_id;
	}

	public String getComment_username() {
		return comment_username;
	}

	public String getContent() {
		return content;
	}

	public String getCreat_time() {
		return creat_time;
	}

	public String getReply_username() {
		return reply_username;
	}

	public void setComment_avatar(String comment_avatar) {
		this.comment_avatar = comment_avatar;
	}

	public void setComment_user_id(String comment_user_id) {
		this.comment_user_id = comment_user_id;
	}

	public void setComment_username(String comment_username) {
		this.comment_username = comment_username;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}

	public void setReply_username(String reply_username) {
		this.reply_username = reply_username;
	}

}
