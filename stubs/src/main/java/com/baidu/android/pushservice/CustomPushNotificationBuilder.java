// Plain stand-in of Baidu Push's CustomPushNotificationBuilder: keeps the notification defaults (sound, vibration) for PushManager to record.
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {

    int notificationDefaults;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
    }

    public void setNotificationFlags(int flags) {
    }

    public void setNotificationDefaults(int defaults) {
        notificationDefaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
    }

    public void setLayoutDrawable(int drawable) {
    }
}
