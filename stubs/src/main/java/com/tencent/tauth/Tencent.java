// Plain stand-in of Tencent QQ's Tencent: login answers on the main looper with a JSON holding this install's openid
// (made once, kept in the sdk_stand_ins preferences under qq_openid), or onCancel while key qq_cancel is true; shareToQQ records the request in lastShare and reports success.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

public class Tencent {

    /** the params of the last shareToQQ */
    public static Bundle lastShare;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("sdk_stand_ins", Context.MODE_PRIVATE);
        String openid = sp.getString("qq_openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("qq_openid", openid).commit();
        }
        complete(listener, sp.getBoolean("qq_cancel", false) ? null : new JSONObject(Collections.singletonMap("openid", openid)));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        complete(listener, new JSONObject());
    }

    private static void complete(final IUiListener listener, final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
