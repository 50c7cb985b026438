/*
 * Tells whether the device has a connected network.
 */
package com.cyrodor.zhanhuitong.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *  @名称: NetworkUtils
 *  @描述: 网络状态
 *
 */
public class NetworkUtils {

	// 网络是否可用
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
