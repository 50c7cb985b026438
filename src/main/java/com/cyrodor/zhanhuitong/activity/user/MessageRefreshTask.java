/*
 * Runnable that reloads messages from page 1, which replaces the whole list.
 */
package com.cyrodor.zhanhuitong.activity.user;

class MessageRefreshTask implements Runnable {

    final MessageActivity activity;

    MessageRefreshTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMessages(false, 1);
    }
}
