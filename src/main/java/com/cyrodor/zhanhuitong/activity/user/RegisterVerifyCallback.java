/*
 * Completes the registration verify request exactly as RegisterSubmitCallback does. A returned
 * body goes to handleLoginResult with index, exhid and an empty string, and every outcome hides
 * the progress view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class RegisterVerifyCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterVerifyCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        activity.handleLoginResult(body, activity.index, activity.exhid, "");
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
