/*
 * QQ share listener that ignores both completion and cancellation. On error it shows a failure
 * toast and logs the error message, detail and code.
 */
package com.cyrodor.zhanhuitong.activity;

import android.util.Log;

import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
    final ShareActivity activity;

    ShareUiListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError uiError) {
        // The toast uses the activity field of ShareActivity as its context.
        ToastUtils.show(activity.activity, "分享失败");
        Log.e("tag_shareToQQ_UiError", uiError.errorMessage + "\n" + uiError.errorDetail + "\n" + uiError.errorCode);
    }
}
