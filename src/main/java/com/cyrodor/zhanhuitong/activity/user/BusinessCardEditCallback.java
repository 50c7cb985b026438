/*
 * Finishes an edit request sent from BusinessCardActivity. On every outcome it hides the progress
 * view and re-enables the title bar's right-hand text so it can be tapped again. Only a returned
 * body is checked, and its state message is shown as a toast.
 */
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
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

    @Override
    public void onResult(String body) {
        activity.parseStateWithToast(body);
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
        activity.getRightText().setEnabled(true);
    }
}
