/*
 * Holds a share's title, text, link and image address as a serializable value object. The
 * four-argument constructor shortens long text to 50 characters. The three-argument constructor
 * leaves the text null until setContent is called.
 */
package com.cyrodor.zhanhuitong.bean;

import com.cyrodor.zhanhuitong.util.StringUtils;

import java.io.Serializable;

public class ShareInfo implements Serializable {
	private String title;
	private String content;
	private String targetUrl;
	private String imgUrl;
	public ShareInfo(String title, String targetUrl, String imgUrl) {
		super();
		this.title = title;
		this.targetUrl = targetUrl;
		this.imgUrl = imgUrl;
	}

	public ShareInfo(String title, String content, String targetUrl, String imgUrl) {
		super();
		this.title = title;
		// Text of 50 characters or fewer is stored as given, markup included. Longer text first
		// goes through StringUtils.toPlainText and is then cut to at most its first 50 characters.
		if (content.length()<=50){
			this.content = content;
		}else {
			String contents = StringUtils.toPlainText(content);
			contents = contents.substring(0,Math.min(50, contents.length()));
			this.content = contents;
		}
		this.targetUrl = targetUrl;
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}



}
