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
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        activity.isActionSuccess(body);
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
    }
}
