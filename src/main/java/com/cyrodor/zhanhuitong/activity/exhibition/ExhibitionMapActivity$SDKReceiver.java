package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 监听 SDK key 验证及网络出错的广播
 */
public class ExhibitionMapActivity$SDKReceiver extends BroadcastReceiver {
	final ExhibitionMapActivity activity;

	public ExhibitionMapActivity$SDKReceiver(ExhibitionMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		Log.d("SDKReceiver", "action: " + s);
		if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
			ToastUtils.show(activity.activity, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
		} else if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR)) {
			ToastUtils.show(activity.activity, "网络出错");
		}
	}
}
