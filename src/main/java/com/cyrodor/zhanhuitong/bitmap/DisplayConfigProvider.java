package com.cyrodor.zhanhuitong.bitmap;

import android.content.Context;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.cyrodor.zhanhuitong.R;

public class DisplayConfigProvider {

	private static BitmapDisplayConfig displayConfig;

	public static BitmapDisplayConfig getPortraitConfig(Context context) {
		if (displayConfig == null) {
			displayConfig = new BitmapDisplayConfig();
		}
		displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.default_portrait));
		displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_portrait));
		return displayConfig;
	}
	
	public static BitmapDisplayConfig getListConfig(Context context, int width) {
		if (displayConfig == null) {
			displayConfig = new BitmapDisplayConfig();
		}
		displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.default_list_logo));
		displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_list_logo));
		return displayConfig;
	}

}
