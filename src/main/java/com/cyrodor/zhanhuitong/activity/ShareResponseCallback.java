/*
 * Handles the reply to a login request. The reply goes to BaseActivity.handleLoginResult with the
 * stored type and extra. Every outcome hides the progress view.
 */
package com.cyrodor.zhanhuitong.activity;

import android.view.View;

class ShareResponseCallback implements ResponseCallback {
    final BaseActivity activity;
    private final int type;
    private final String extra;

    ShareResponseCallback(BaseActivity activity, int type, String extra) {
        this.activity = activity;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String result) {
        // The reply is handled first, and only then is the progress view hidden.
        activity.handleLoginResult(result, type, extra, "");
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
