/*
 * Handles the reply to an exhibition release submission. When parseStateWithToast succeeds, it
 * closes the release activity through AppManager. Every outcome then calls onSubmitDone.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.core.AppManager;

/**
 * Activity: ExhibitionReleaseActivity
 */
class ExhibitionReleaseCallback implements ResponseCallback {

    final ExhibitionReleaseActivity activity;

    ExhibitionReleaseCallback(ExhibitionReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.onSubmitDone();
    }

    @Override
    public void onResult(String t) {
        if(activity.parseStateWithToast(t)) {
            // The activity is closed before onSubmitDone runs, so onSubmitDone still runs on a
            // finishing activity.
            AppManager.getInstance().finishActivity(activity.activity);
        }
        activity.onSubmitDone();
    }

    @Override
    public void onError() {
        activity.onSubmitDone();
    }

}
