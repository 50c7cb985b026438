/*
 * Runnable that requests the dynamics page after the activity's current page number, so it is
 * appended to the list.
 */
package com.cyrodor.zhanhuitong.activity.user;

class DynamicNextPageTask implements Runnable {

    final DynamicActivity activity;

    DynamicNextPageTask(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DynamicActivity.requestDynamics(activity, false, activity.page + 1);
    }
}
