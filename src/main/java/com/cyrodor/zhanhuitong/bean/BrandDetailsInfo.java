/*
 * Pairs a name String with a content String, each read and written through its own accessor with
 * no checks, and both start as null.
 */
package com.cyrodor.zhanhuitong.bean;

public class BrandDetailsInfo {

	private String brandDetailsContext;
	private String brandDetailsName;
	
	public String getBrandDetailsContext() {
		return brandDetailsContext;
	}
	public String getBrandDetailsName() {
		return brandDetailsName;
	}
	public void setBrandDetailsContext(String brandDetailsContext) {
		this.brandDetailsContext = brandDetailsContext;
	}
	public void setBrandDetailsName(String brandDetailsName) {
		this.brandDetailsName = brandDetailsName;
	}

}
