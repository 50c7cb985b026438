/*
 * Lazily creates one shared BitmapUtils on first request and returns that same instance on every
 * later call.
 */
package com.cyrodor.zhanhuitong.bitmap;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapUtilsHolder {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		// Only the context passed on the first call is used; later calls ignore their argument.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
