// Plain stand-in of Sina Weibo's WeiboMessage.
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public WebpageObject mediaObject;
}
