/*
 * Completes a password update request. A returned body has its state shown as a toast, and every
 * outcome hides the progress view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class UpdatePasswordCallback implements ResponseCallback {
    final UpdatePasswordActivity activity;

    UpdatePasswordCallback(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        activity.parseStateWithToast(body);
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
