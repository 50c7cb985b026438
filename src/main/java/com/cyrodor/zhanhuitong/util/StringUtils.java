/*
 * Small string checks used all over the app, plus the device id sent as imei and the plain text
 * of an HTML snippet.
 */
package com.cyrodor.zhanhuitong.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;

/**
 *  @名称: StringUtils
 *  @描述: 字符串工具类
 *
 */
public class StringUtils {

	// null或""
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	// null、""或只有空白
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	// 设备IMEI；系统不给时用ANDROID_ID
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (imei != null) {
				return imei;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// 去掉HTML标签
	public static String toPlainText(String html) {
		return Html.fromHtml(html).toString();
	}
}
