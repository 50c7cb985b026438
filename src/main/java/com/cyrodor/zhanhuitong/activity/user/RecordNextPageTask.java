/*
 * Runnable that requests the page after the last one RecordLoadCallback accepted. For example,
 * with page at 2 it requests page 3.
 */
package com.cyrodor.zhanhuitong.activity.user;

class RecordNextPageTask implements Runnable {
    final RecordActivity activity;

    RecordNextPageTask(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(false, activity.page + 1);
    }
}
