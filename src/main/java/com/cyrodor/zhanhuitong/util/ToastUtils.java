/*
 * Shows a short toast with a text or a string resource.
 */
package com.cyrodor.zhanhuitong.util;

import android.content.Context;
import android.widget.Toast;

/**
 *  @名称: ToastUtils
 *  @描述: 提示信息
 *
 */
public class ToastUtils {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
