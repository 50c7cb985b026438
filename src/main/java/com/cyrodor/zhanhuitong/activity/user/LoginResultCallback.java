/*
 * Forwards the login response to handleLoginResult with the activity's index, exhId and exhName,
 * then hides progress; the no-network and error paths only hide progress.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class LoginResultCallback implements ResponseCallback {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String json) {
        // These fields are read when the response arrives, not when the request was sent.
        activity.handleLoginResult(json, activity.index, activity.exhId, activity.exhName);
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
