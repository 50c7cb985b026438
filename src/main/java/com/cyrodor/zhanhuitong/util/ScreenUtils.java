/*
 * Reads the screen width in pixels from the activity's resources.
 */
package com.cyrodor.zhanhuitong.util;

import android.app.Activity;

/**
 *  @名称: ScreenUtils
 *  @描述: 屏幕尺寸
 *
 */
public class ScreenUtils {

	// 屏幕宽度(px)
	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
}
