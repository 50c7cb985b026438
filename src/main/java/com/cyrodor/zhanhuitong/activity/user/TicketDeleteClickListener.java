/*
 * Confirm button handler for deleting a ticket. A click closes the dialog, then passes the
 * TicketInfo captured with the listener to TicketActivity.deleteTicket.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.bean.TicketInfo;
import com.cyrodor.zhanhuitong.view.CommonDialog;

class TicketDeleteClickListener implements View.OnClickListener {
    final TicketActivity activity;
    private final CommonDialog dialog;
    private final TicketInfo info;

    TicketDeleteClickListener(TicketActivity activity, CommonDialog dialog, TicketInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.deleteTicket(info);
    }
}
