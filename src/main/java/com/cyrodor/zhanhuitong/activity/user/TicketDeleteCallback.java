/*
 * Handles the reply to deleting one ticket. If the state check passes, the captured TicketInfo is
 * removed from the activity's tickets and the adapter is notified. No network and errors do
 * nothing, so the ticket stays listed.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.TicketInfo;

class TicketDeleteCallback implements ResponseCallback {
    final TicketActivity activity;
    private final TicketInfo info;

    TicketDeleteCallback(TicketActivity activity, TicketInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onResult(String body) {
        if (activity.parseStateWithToast(body)) {
            activity.tickets.remove(info);
            activity.ticketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {
    }
}
