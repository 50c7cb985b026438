/*
 * Weibo SDK download listener used by ShareActivity; when the user cancels the download, it shows
 * a short toast.
 */
package com.cyrodor.zhanhuitong.activity;

import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

class WeiboDownloadCancelListener implements IWeiboDownloadListener {
    final ShareActivity activity;

    WeiboDownloadCancelListener(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * 用户取消下载
     */
    @Override
    public void onCancel() {
        Toast.makeText(activity, "取消下载", Toast.LENGTH_SHORT).show();
    }
}
