/*
 * Serializable description of a web page: a page type, title, URL, thumbnail and source, plus a
 * share flag. Four constructors fill different subsets of these. Any field a constructor skips
 * keeps its Java default, so the three-argument form leaves pageType at 0 and thumb and source
 * null.
 */
package com.cyrodor.zhanhuitong.bean;

import java.io.Serializable;

public class WebInfo implements Serializable {

    private int pageType;
    private String title;
    private String wapUrl;
    private String thumb;
    private String source;
    /**
     * Starts as true, so the five-argument constructor, which takes no flag, yields isShare()
     * true. Only the constructors that take a boolean, or setShare, can set it false.
     */
    private boolean isShare = true;

    public WebInfo(int pageType, String title, String wapUrl, String thumb, String source) {
        this.pageType = pageType;
        this.title = title;
        this.wapUrl = wapUrl;
        this.thumb = thumb;
        this.source = source;
    }

    public WebInfo(int pageType, String title, String wapUrl,String thumb,String source, boolean isShare) {
        this.pageType = pageType;
        this.title = title;
        this.wapUrl = wapUrl;
        this.thumb = thumb;
        this.source = source;
        this.isShare = isShare;
    }

    /**
     * Only constructor that sets no pageType, so getPageType then returns 0.
     */
    public WebInfo(String title, String wapUrl,boolean isShare) {
        this.title = title;
        this.wapUrl = wapUrl;
        this.isShare = isShare;
    }

    public WebInfo(int pageType, String title, String wapUrl,boolean isShare) {
        this.pageType = pageType;
        this.title = title;
        this.wapUrl = wapUrl;
        this.isShare = isShare;
    }

    public int getPageType() {
        return pageType;
    }

    public String getSource() {
        return source;
    }

 	public String getThumb() {
 		return thumb;
 	}

    public String getTitle() {
        return title;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public void setSource(String source) {
        this.source = source;
    }

 	public void setThumb(String thumb) {
 		this.thumb = thumb;
 	}

	public void setTitle(String title) {
        this.title = title;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }
}
