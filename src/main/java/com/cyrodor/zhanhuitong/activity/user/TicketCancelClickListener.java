/*
 * Cancel button handler for a ticket confirmation dialog. A click only dismisses the dialog, so
 * the ticket is kept.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.view.CommonDialog;

class TicketCancelClickListener implements View.OnClickListener {
    final TicketActivity activity;
    private final CommonDialog dialog;

    TicketCancelClickListener(TicketActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
