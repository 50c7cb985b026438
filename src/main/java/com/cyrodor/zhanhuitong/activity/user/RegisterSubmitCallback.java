package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class RegisterSubmitCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterSubmitCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        activity.handleRegisterResult(body, activity.index, activity.exhid, "");
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
    }
}
