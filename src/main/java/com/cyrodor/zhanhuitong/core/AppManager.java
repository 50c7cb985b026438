/*
 * Keeps every open screen on one stack: BaseActivity adds itself when created. finishActivity
 * takes a screen off the stack and finishes it; exitApp finishes every screen still on the stack
 * to leave the app.
 */
package com.cyrodor.zhanhuitong.core;

import android.app.Activity;

import java.util.Stack;

/**
 * @todo 应用程序Activity管理类
 */
public class AppManager {

	private static AppManager instance;

	private Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/** 单一实例 */
	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** 添加Activity到堆栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 结束指定的Activity */
	public void finishActivity(Activity activity) {
		activityStack.remove(activity);
		activity.finish();
	}

	/** 结束所有Activity，退出应用 */
	public void exitApp() {
		while (!activityStack.isEmpty()) {
			activityStack.pop().finish();
		}
	}
}
