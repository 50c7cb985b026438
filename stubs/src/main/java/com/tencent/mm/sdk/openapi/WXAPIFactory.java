// Plain stand-in of WeChat's WXAPIFactory: an installed WeChat (unless key wechat_installed of the sdk_stand_ins
// preferences is false) that records the last request in lastReq and the last registered app id in registeredAppId.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /** the last request sent to WeChat */
    public static SendMessageToWX.Req lastReq;

    /** the app id last registered with WeChat */
    public static String registeredAppId;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public void registerApp(String appId) {
                registeredAppId = appId;
            }

            @Override
            public boolean isWXAppInstalled() {
                return context.getSharedPreferences("sdk_stand_ins", Context.MODE_PRIVATE)
                        .getBoolean("wechat_installed", true);
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0x21020001;
            }

            @Override
            public void sendReq(SendMessageToWX.Req req) {
                lastReq = req;
            }
        };
    }
}
