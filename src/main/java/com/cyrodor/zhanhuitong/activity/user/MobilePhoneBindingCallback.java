/*
 * Completes a phone-binding request for MobilePhoneBindingActivity. A returned body has its state
 * reported through a toast. Every outcome, including no network and errors, hides the progress
 * view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class MobilePhoneBindingCallback implements ResponseCallback {
    final MobilePhoneBindingActivity activity;

    MobilePhoneBindingCallback(MobilePhoneBindingActivity activity) {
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
