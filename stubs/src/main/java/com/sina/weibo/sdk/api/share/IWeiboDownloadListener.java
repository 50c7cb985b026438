// Plain stand-in of Sina Weibo's IWeiboDownloadListener.
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {

    void onCancel();
}
