// Plain stand-in of WeChat's IWXAPI.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    void registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    void sendReq(SendMessageToWX.Req req);
}
