/*
 * Pairs a name with a servicetypeid, both Strings that stay null until their plain setters run,
 * with no checks.
 */
package com.cyrodor.zhanhuitong.bean;

public class ServeTypeInfo {
	
	private String name;
	private String servicetypeid;
	
	public String getName() {
		return name;
	}
	public String getServicetypeid() {
		return servicetypeid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setServicetypeid(String servicetypeid) {
		this.servicetypeid = servicetypeid;
	}

}
