/*
 * Pairs a banner String with a content String, both null until set, read and written through plain
 * accessors with no checks or side effects. Unlike several other beans in this package, it is not
 * Serializable.
 */
package com.cyrodor.zhanhuitong.bean;

public class ExhibitionDetailsRelateInfo {

	private String detailsRelateInfoBanner;
	private String detailsRelateInfoContext;
	
	public String getDetailsRelateInfoBanner() {
		return detailsRelateInfoBanner;
	}
	public String getDetailsRelateInfoContext() {
		return detailsRelateInfoContext;
	}
	public void setDetailsRelateInfoBanner(String detailsRelateInfoBanner) {
		this.detailsRelateInfoBanner = detailsRelateInfoBanner;
	}
	public void setDetailsRelateInfoContext(String detailsRelateInfoContext) {
		this.detailsRelateInfoContext = detailsRelateInfoContext;
	}
	
}
