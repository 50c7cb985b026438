/*
 * One picture of a banner strip: its image, title, and what a tap opens. type "" means url is a
 * web page, "1" an exhibition id, "2" a trade id.
 */
package com.cyrodor.zhanhuitong.bean;

public class BannerInfo {

	private String thumb;
	private String title;
	private String type;
	private String url;

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

}
