package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class BusinessCardEditCallback implements ResponseCallback {
    final BusinessCardActivity activity;

    BusinessCardEditCallback(BusinessCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setLoadingVisibility(View.GONE);
        activity.getRightView().setEnabled(true);
    }

    @Override
    public void onResult(String body) {
        activity.isActionSuccess(body);
        activity.setLoadingVisibility(View.GONE);
        activity.getRightView().setEnabled(true);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
        activity.getRightView().setEnabled(true);
    }
}
