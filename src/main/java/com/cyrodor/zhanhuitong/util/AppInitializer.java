/*
 * Turns push messages on or off according to the saved settings and, when on, installs a custom
 * notification layout. initialize applies the settings first, then turns off the push library's debug
 * mode. The settings store is created on first use and reused afterwards. Calling updatePushWork
 * again rereads the settings and starts or stops the service to match.
 */
package com.cyrodor.zhanhuitong.util;

import android.app.Notification;
import android.content.Context;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.cyrodor.zhanhuitong.core.ConfigStore;

public class AppInitializer {
	private Context context;
	private ConfigStore infoCache;

	public AppInitializer(Context context) {
		this.context = context;

	}

	/**
	 * Created only on first use and then kept, so every later settings read in this helper goes to
	 * the same store.
	 */
	private ConfigStore getInfoCache() {
		if (infoCache == null) {
			infoCache = new ConfigStore();
		}
		return infoCache;
	}

	public void initialize() {
		updatePushWork();
		PushSettings.enableDebugMode(context, false);
	}

	public void updatePushWork() {
		if (getInfoCache().loadBaiduInfo(context).isNewMsg()) {
			PushManager.startWork(context, 0, "YOUR_BAIDU_PUSH_API_KEY");
			applyNotificationBuilder();
		} else {
			PushManager.stopWork(context);
		}
	}

	public void applyNotificationBuilder() {
		// Resource ids are looked up by name at runtime. A name that is not found gives id 0.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				context,
				context.getResources().getIdentifier("notification_custom_builder", "layout", context.getPackageName()),
				context.getResources().getIdentifier("notification_icon", "id", context.getPackageName()),
				context.getResources().getIdentifier("notification_title", "id", context.getPackageName()),
				context.getResources().getIdentifier("notification_text", "id", context.getPackageName()));

		// FLAG_AUTO_CANCEL removes the notification from the status bar once it is tapped.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		int defaults = 0;
		if (getInfoCache().loadBaiduInfo(context).isSound()) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (getInfoCache().loadBaiduInfo(context).isVibration()) {
			defaults |= Notification.DEFAULT_VIBRATE;

		}
		cBuilder.setNotificationDefaults(defaults);
		cBuilder.setStatusbarIcon(context.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName()));

		PushManager.setNotificationBuilder(context, 1, cBuilder);
	}
}
