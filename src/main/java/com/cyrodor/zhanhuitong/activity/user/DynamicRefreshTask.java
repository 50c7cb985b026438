/*
 * Runnable that reloads dynamics from page 1, which replaces the whole list in the callback.
 */
package com.cyrodor.zhanhuitong.activity.user;

class DynamicRefreshTask implements Runnable {

    final DynamicActivity activity;

    DynamicRefreshTask(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DynamicActivity.requestDynamics(activity, false, 1);
    }
}
