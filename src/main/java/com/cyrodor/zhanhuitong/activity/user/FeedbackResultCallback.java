/*
 * Handles the feedback submission response. When parseStateWithToast accepts the state, the
 * activity is closed through AppManager; every path hides the progress view.
 */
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
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String json) {
        if (activity.parseStateWithToast(json)) {
            AppManager.getInstance().finishActivity(activity.activity);
        }
        // Runs after finishActivity too, so progress is hidden even while the screen closes.
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
