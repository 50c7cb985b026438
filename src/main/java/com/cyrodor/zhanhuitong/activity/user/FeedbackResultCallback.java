package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.core.AppManager;

class FeedbackResultCallback implements ResponseCallback {

    final FeedbackActivity activity;

    FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onResult(String json) {
        if (activity.isResponseOk(json)) {
            AppManager.getInstance().finishActivity(activity.context);
        }
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
    }
}
