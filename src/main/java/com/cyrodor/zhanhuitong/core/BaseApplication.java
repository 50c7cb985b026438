/*
 * Application subclass that stores itself as a static singleton when created and makes sure the
 * app's external storage folder exists; issueType is a static value any code may read or set.
 */
package com.cyrodor.zhanhuitong.core;

import com.baidu.frontia.FrontiaApplication;

import java.io.File;

/**
 * @todo 自定义应用程序类
 */
public class BaseApplication extends FrontiaApplication {

	// 应用实例对象
	private static BaseApplication mInstance = null;

	public static int issueType = 0;

	public static BaseApplication getInstance() {
		return mInstance;
	}

	public static int getIssueType() {
		return issueType;
	}

	
	public static void setIssueType(int issueType) {
		BaseApplication.issueType = issueType;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only after super.onCreate(), so getInstance() returns null to any code that runs
		// before the application is created.
		mInstance = this;

		// 新建应用文件目录
		File dir = new File(StoragePaths.APP_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
