/*
 * Confirm button handler for removing one collected exhibition. A click closes the dialog, then
 * asks CollectionActivity to remove the ExhibitionInfo captured when the listener was built.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.view.CommonDialog;

class CollectionDeleteClickListener implements View.OnClickListener {
    final CollectionActivity activity;
    private final CommonDialog dialog;
    private final ExhibitionInfo info;

    CollectionDeleteClickListener(CollectionActivity activity, CommonDialog dialog, ExhibitionInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CollectionActivity.removeCollection(activity, info);
    }
}
