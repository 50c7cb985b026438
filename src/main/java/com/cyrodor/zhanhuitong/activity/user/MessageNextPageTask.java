/*
 * Runnable that asks loadMessages for the page after the current one, for example page 2 from 1.
 */
package com.cyrodor.zhanhuitong.activity.user;

class MessageNextPageTask implements Runnable {

    final MessageActivity activity;

    MessageNextPageTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMessages(false, activity.page + 1);
    }
}
