/*
 * Posted task that reloads the brand list from page 1 for the activity's catId, with the refresh
 * flag false.
 */
package com.cyrodor.zhanhuitong.activity.found;

class RefreshRunnable implements Runnable {

    final FoundBrandActivity activity;

    RefreshRunnable(FoundBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBrands(false, activity.catId, 1);
    }
}
