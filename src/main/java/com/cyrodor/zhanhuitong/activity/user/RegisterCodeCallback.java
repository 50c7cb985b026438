/*
 * Handles the reply to a registration code request. When the state check passes, it disables the
 * get-code button, greys its text and starts a countdown that relabels the button each second.
 * Every outcome hides the progress view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.graphics.Color;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class RegisterCodeCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        if(activity.parseStateWithToast(body)) {
            activity.btnGetCode.setEnabled(false);
            activity.btnGetCode.setTextColor(Color.parseColor("#aaaaaa"));
            // Stored in the activity's countDownTimer field, replacing any earlier reference. It
            // runs for 60000 ms in total and ticks every 1000 ms.
            activity.countDownTimer = new RegisterCountDownTimer(activity, 60 * 1000, 1000);
            activity.countDownTimer.start();
        }
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
