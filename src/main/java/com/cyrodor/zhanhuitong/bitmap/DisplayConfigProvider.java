/*
 * Hands out two shared BitmapDisplayConfig objects, one for portraits and one for list logos. Each
 * is created on first use and reused after that.
 */
package com.cyrodor.zhanhuitong.bitmap;

import android.content.Context;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.cyrodor.zhanhuitong.R;

public class DisplayConfigProvider {

	private static BitmapDisplayConfig displayConfig;
	private static BitmapDisplayConfig listConfig; // 与头像配置分开，免得互相改掉占位图

	public static BitmapDisplayConfig getPortraitConfig(Context context) {
		if (displayConfig == null) {
			displayConfig = new BitmapDisplayConfig();
		}
		// Both drawables are set again on every call and loaded from the given context's resources
		// each time. A caller that changed the shared config therefore gets the portrait
		// placeholder back on the next call.
		displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.default_portrait));
		displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_portrait));
		return displayConfig;
	}
	
	public static BitmapDisplayConfig getListConfig(Context context, int width) {
		if (listConfig == null) {
			listConfig = new BitmapDisplayConfig();
		}
		listConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.default_list_logo));
		listConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_list_logo));
		return listConfig;
	}

}
