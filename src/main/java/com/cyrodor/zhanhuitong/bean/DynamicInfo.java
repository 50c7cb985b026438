/*
 * Holds one dynamic entry as ten String fields with a getter and setter each and no logic, all
 * null until set. Nothing links exhid and exhtitle; each is stored on its own.
 */
package com.cyrodor.zhanhuitong.bean;

public class DynamicInfo {

	/**
	 * Counts such as agreecount and plcount are kept as Strings, not numbers. Any caller doing
	 * arithmetic on them must parse them itself, and a null or non-numeric value would fail at
	 * that point rather than here.
	 */
	private String agreecount;
	private String content;
	private String create_time;
	private String exhid;
	private String exhtitle;
	private String liveid;
	private String plcount;
	private String pv;
	private String status;
	private String thumb;

	public String getAgreecount() {
		return agreecount;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getExhid() {
		return exhid;
	}

	public String getExhtitle() {
		return exhtitle;
	}

	public String getLiveid() {
		return liveid;
	}

	public String getPlcount() {
		return plcount;
	}

	public String getPv() {
		return pv;
	}

	public String getStatus() {
		return status;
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

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setExhid(String exhid) {
		this.exhid = exhid;
	}

	public void setExhtitle(String exhtitle) {
		this.exhtitle = exhtitle;
	}

	public void setLiveid(String liveid) {
		this.liveid = liveid;
	}

	public void setPlcount(String plcount) {
		this.plcount = plcount;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

}
