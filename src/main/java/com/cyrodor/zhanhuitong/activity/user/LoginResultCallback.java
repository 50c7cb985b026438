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
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onResult(String json) {
        activity.handleLoginResult(json, activity.account, activity.password, activity.loginType);
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
    }
}
