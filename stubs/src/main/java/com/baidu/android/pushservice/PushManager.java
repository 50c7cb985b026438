// Plain stand-in of Baidu Push's PushManager: records the push state in the sdk_stand_ins preferences and answers startWork with a bind broadcast.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.UUID;

public class PushManager {

    /** keys push_enabled (boolean), push_notification_defaults (int), push_app_id, push_user_id, push_channel_id */
    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("sdk_stand_ins", Context.MODE_PRIVATE);
    }

    /** The id stored under key, made on first use. */
    private static String id(SharedPreferences sp, String key) {
        String id = sp.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, id).commit();
        }
        return id;
    }

    private static void answer(Context context, String method) {
        SharedPreferences sp = settings(context);
        Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", method);
        intent.putExtra("error_code", 0);
        intent.putExtra("app_id", id(sp, "push_app_id"));
        intent.putExtra("user_id", id(sp, "push_user_id"));
        intent.putExtra("channel_id", id(sp, "push_channel_id"));
        intent.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }

    /**
     * Unlike Baidu Push, whose service assigns the ids and may report a failed bind, this stub
     * ignores loginType and apiKey and always answers bind with error code 0 and ids made locally.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        settings(context).edit().putBoolean("push_enabled", true).commit();
        answer(context, "bind");
    }

    public static void stopWork(Context context) {
        settings(context).edit().putBoolean("push_enabled", false).commit();
        answer(context, "unbind");
    }

    public static void setNotificationBuilder(Context context, int builderId, CustomPushNotificationBuilder builder) {
        settings(context).edit().putInt("push_notification_defaults", builder.notificationDefaults).commit();
    }
}
