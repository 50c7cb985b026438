/*
 * Cancel button handler for a collection confirmation dialog. A click only dismisses the dialog,
 * so no collection is removed.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.view.CommonDialog;

class CollectionCancelClickListener implements View.OnClickListener {
    final CollectionActivity activity;
    private final CommonDialog dialog;

    CollectionCancelClickListener(CollectionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
