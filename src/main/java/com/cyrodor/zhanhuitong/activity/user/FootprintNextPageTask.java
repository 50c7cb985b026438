/*
 * Runnable that requests the next footprint page with the activity's current footprintType, so
 * paging stays within one type.
 */
package com.cyrodor.zhanhuitong.activity.user;

class FootprintNextPageTask implements Runnable {

    final FootprintActivity activity;

    FootprintNextPageTask(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FootprintActivity.requestFootprints(activity, false, activity.footprintType, activity.page + 1);
    }
}
