/*
 * Holds a selectable item as an id, a name and a sortLetters String, and implements Serializable
 * for Java object serialization.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class ScreeningInfo implements Serializable {

	private String id;
	private String name;
	private String sortLetters;

	public ScreeningInfo(String id, String name, String sortLetters) {
		super();
		this.id = id;
		this.name = name;
		this.sortLetters = sortLetters;
	}

	/**
	 * Any field a constructor does not take stays null. This one leaves sortLetters null, and the
	 * one-argument form leaves both id and sortLetters null.
	 */
	public ScreeningInfo(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public ScreeningInfo(String name) {
		super();
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
