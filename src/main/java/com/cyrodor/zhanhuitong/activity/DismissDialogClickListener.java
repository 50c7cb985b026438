/*
 * Click handler that only dismisses the dialog it was given; the stored activity is not used by
 * the click.
 */
package com.cyrodor.zhanhuitong.activity;

import android.view.View;

import com.cyrodor.zhanhuitong.view.CommonDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final CommonDialog dialog;

    DismissDialogClickListener(BaseActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }

}
