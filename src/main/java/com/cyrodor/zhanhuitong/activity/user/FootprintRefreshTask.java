/*
 * Runnable that reloads footprints from page 1 for the activity's current footprintType, replacing
 * the whole list.
 */
package com.cyrodor.zhanhuitong.activity.user;

class FootprintRefreshTask implements Runnable {

    final FootprintActivity activity;

    FootprintRefreshTask(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FootprintActivity.requestFootprints(activity, false, activity.footprintType, 1);
    }
}
