/*
 * Confirm button handler for deleting a record. A click closes the dialog, then passes the
 * RecordInfo captured with the listener to RecordActivity.deleteRecord.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.bean.RecordInfo;
import com.cyrodor.zhanhuitong.view.CommonDialog;

class RecordDeleteClickListener implements View.OnClickListener {
    final RecordActivity activity;
    private final CommonDialog dialog;
    private final RecordInfo info;

    RecordDeleteClickListener(RecordActivity activity, CommonDialog dialog, RecordInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.deleteRecord(info);
    }
}
