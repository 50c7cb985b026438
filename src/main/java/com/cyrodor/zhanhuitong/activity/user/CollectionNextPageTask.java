/*
 * Runnable that requests the collection page after the activity's current page, for example page 3
 * when page is 2.
 */
package com.cyrodor.zhanhuitong.activity.user;

class CollectionNextPageTask implements Runnable {

    final CollectionActivity activity;

    CollectionNextPageTask(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CollectionActivity.requestCollections(activity, false, activity.page + 1);
    }
}
