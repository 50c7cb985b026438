/*
 * Mutable holder for update details: a message, an update flag, an update URL, a numeric version
 * code and a version name.
 */
package com.cyrodor.zhanhuitong.bean;

public class VersionInfo {
private String info;
/**
 * is_update is a string, not a boolean, so callers compare its text. versionCode is the only int
 * field.
 */
private String is_update;
private String updateUrl;
private int versionCode;
private String version_name;

public String getInfo() {
	return info;
}
public void setInfo(String info) {
	this.info = info;
}
public String getIs_update() {
	return is_update;
}
public void setIs_update(String is_update) {
	this.is_update = is_update;
}
public String getUpdateUrl() {
	return updateUrl;
}
public void setUpdateUrl(String updateUrl) {
	this.updateUrl = updateUrl;
}
public int getVersionCode() {
	return versionCode;
}
public void setVersionCode(int versionCode) {
	this.versionCode = versionCode;
}
public String getVersion_name() {
	return version_name;
}
public void setVersion_name(String version_name) {
	this.version_name = version_name;
}

}
