// Plain stand-in of Sina Weibo's IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

import com.sina.weibo.sdk.exception.WeiboShareException;

/**
 * Implemented by the anonymous class in WeiboShareSDK.createWeiboAPI.
 */
public interface IWeiboShareAPI {

    void registerApp();

    void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean isWeiboAppInstalled();

    void registerWeiboDownloadListener(IWeiboDownloadListener listener);

    boolean checkEnvironment(boolean showDownloadDialog) throws WeiboShareException;

    boolean isWeiboAppSupportAPI();

    void sendRequest(SendMessageToWeiboRequest request);
}
