/*
 * Cancel button handler for a record confirmation dialog. A click only dismisses the dialog, so
 * the record is kept.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.view.CommonDialog;

class RecordCancelClickListener implements View.OnClickListener {
    final RecordActivity activity;
    private final CommonDialog dialog;

    RecordCancelClickListener(RecordActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
