/*
 * Runnable that asks RecordActivity to load page 1 of the records, with false as the first
 * argument.
 */
package com.cyrodor.zhanhuitong.activity.user;

class RecordFirstPageTask implements Runnable {
    final RecordActivity activity;

    RecordFirstPageTask(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(false, 1);
    }
}
