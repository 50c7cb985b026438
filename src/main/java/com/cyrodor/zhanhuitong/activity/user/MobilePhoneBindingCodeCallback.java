/*
 * Handles the reply to a request for a phone-binding code. No network, an error and a response all
 * hide the progress view. Only a successful state locks the get-code button and starts its
 * countdown.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.graphics.Color;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class MobilePhoneBindingCodeCallback implements ResponseCallback {

    final MobilePhoneBindingActivity activity;

    MobilePhoneBindingCodeCallback(MobilePhoneBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String json) {
        if (activity.parseStateWithToast(json)) {
            // The button is disabled and greyed before the timer starts, so it cannot request
            // another code during the countdown.
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setTextColor(Color.parseColor("#aaaaaa"));
            // 60 second countdown, ticking every second
            activity.countDownTimer = new MobilePhoneBindingTimer(activity, 60000L, 1000L);
            // The new timer is stored in activity.countDownTimer, replacing any earlier reference
            // there.
            activity.countDownTimer.start();
        }
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
