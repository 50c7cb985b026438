/*
 * Mutable holder for a ticket's title, mpid and exhibition start and end times. All four values
 * are plain strings, the times included, so any date parsing is left to the caller.
 */
package com.cyrodor.zhanhuitong.bean;

public class TicketInfo {

	private String exh_begin_time;
	private String exh_end_time;
	private String mpid;
	private String title;



	public String getExh_begin_time() {
		return exh_begin_time;
	}

	public String getExh_end_time() {
		return exh_end_time;
	}

	public String getMpid() {
		return mpid;
	}

	public String getTitle() {
		return title;
	}

	public void setExh_begin_time(String exh_begin_time) {
		this.exh_begin_time = exh_begin_time;
	}

	public void setExh_end_time(String exh_end_time) {
		this.exh_end_time = exh_end_time;
	}

	public void setMpid(String mpid) {
		this.mpid = mpid;
	}

	public void setTitle(String title) {
		this.title = title;
	}


}
