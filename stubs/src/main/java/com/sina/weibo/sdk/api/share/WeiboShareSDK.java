// Plain stand-in of Sina Weibo's WeiboShareSDK: an installed Weibo that records the last request in lastRequest and
// replies "shared" to the sharing activity (onNewIntent, int extra _weibo_resp_errcode), which handleWeiboResponse hands on.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    /** the last request sent to Weibo */
    public static SendMessageToWeiboRequest lastRequest;

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public void registerApp() {
            }

            @Override
            public void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent.hasExtra("_weibo_resp_errcode")) {
                    BaseResponse response = new BaseResponse();
                    response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
                    handler.onResponse(response);
                }
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return true;
            }

            @Override
            public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
            }

            @Override
            public boolean checkEnvironment(boolean showDownloadDialog) {
                return true;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return true;
            }

            @Override
            public void sendRequest(SendMessageToWeiboRequest request) {
                lastRequest = request;
                Intent reply = new Intent(context, context.getClass());
                reply.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                reply.putExtra("_weibo_resp_errcode", 0);
                context.startActivity(reply);
            }
        };
    }
}
