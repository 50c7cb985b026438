/*
 * Handles the free-tickets request reply. On result, no network or error alike, it hides the
 * progress indicator and re-enables the right text. On a result, parseStateWithToast reports the
 * state, and its boolean return is ignored.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;

/**
 * Activity: ExhibitionFreeTicketsActivity
 */
class ExhibitionFreeTicketsCallback implements ResponseCallback {

    final ExhibitionFreeTicketsActivity activity;

    ExhibitionFreeTicketsCallback(ExhibitionFreeTicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
        // Re-enabling in each path lets the user submit again after a failure.
        activity.getRightText().setEnabled(true);
    }

    @Override
    public void onResult(String t) {
        activity.parseStateWithToast(t);
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

}
