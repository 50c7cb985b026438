/*
 * Converts a size in dp to pixels with the screen density of the given context.
 */
package com.cyrodor.zhanhuitong.util;

import android.content.Context;

/**
 *  @名称: DensityUtils
 *  @描述: 单位转换
 *
 */
public class DensityUtils {

	// dp转px
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
