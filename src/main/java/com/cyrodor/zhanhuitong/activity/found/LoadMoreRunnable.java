/*
 * Posted task that loads the brand page after the activity's current page, passing false as the
 * refresh flag.
 */
package com.cyrodor.zhanhuitong.activity.found;

class LoadMoreRunnable implements Runnable {

    final FoundBrandActivity activity;

    LoadMoreRunnable(FoundBrandActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.loadBrands(false, activity.catId, activity.page + 1);
    }
}
