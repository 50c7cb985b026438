/*
 * Handles the reply to publishing a post. No network, an error and a response all hide the
 * progress view and re-enable the title's right text button. Only a successful server state closes
 * the screen.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.core.AppManager;

/**
 * 发动态成功回调
 */
class IssueCallback implements ResponseCallback {

    final IssueTrendsActivity activity;

    IssueCallback(IssueTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

    @Override
    public void onResult(String result) {
        // On a failed state, parseStateWithToast returns false and the screen stays open, with the
        // button enabled again below.
        if (activity.parseStateWithToast(result)) {
            AppManager.getInstance().finishActivity(activity.activity);
        }
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

}
