/*
 * Runnable that requests the page after the last one TicketLoadCallback accepted. For example,
 * with page at 1 it requests page 2.
 */
package com.cyrodor.zhanhuitong.activity.user;

class TicketNextPageTask implements Runnable {
    final TicketActivity activity;

    TicketNextPageTask(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTickets(false, activity.page + 1);
    }
}
