/*
 * Runnable that asks TicketActivity to load page 1 of the tickets, with false as the first
 * argument.
 */
package com.cyrodor.zhanhuitong.activity.user;

class TicketFirstPageTask implements Runnable {
    final TicketActivity activity;

    TicketFirstPageTask(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTickets(false, 1);
    }
}
