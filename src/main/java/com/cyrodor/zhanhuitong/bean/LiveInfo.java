/*
 * Holds one live entry as seven String fields, each with a getter and setter and no checks. Counts
 * such as agreecount and plcount stay as text, so callers must parse them if they need numbers.
 */
package com.cyrodor.zhanhuitong.bean;

public class LiveInfo {

	private String agreecount;
	private String content;
	/**
	 * The flag isofficaial is a String, not a boolean, and keeps that spelling in its getter and
	 * setter. Any mapping that matches by field or accessor name must use the name exactly as
	 * written.
	 */
	private String isofficaial;
	private String liveid;
	private String plcount;
	private String source;
	private String thumb;
	
	public String getAgreecount() {
		return agreecount;
	}
	public String getContent() {
		return content;
	}
	public String getIsofficaial() {
		return isofficaial;
	}
	public String getLiveid() {
		return liveid;
	}
	public String getPlcount() {
		return plcount;
	}
	public String getSource() {
		return source;
	}
	public String getThumb() {
		return thumb;
	}
	public void setAgreecount(String agreecount) {
		this.agreecount = agreecount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsofficaial(String isofficaial) {
		this.isofficaial = isofficaial;
	}
	public void setLiveid(String liveid) {
		this.liveid = liveid;
	}
	public void setPlcount(String plcount) {
		this.plcount = plcount;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

}
