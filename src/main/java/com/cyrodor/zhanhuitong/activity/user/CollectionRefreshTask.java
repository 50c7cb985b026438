/*
 * Runnable that reloads collections from page 1, which the callback treats as a full replacement
 * of the list.
 */
package com.cyrodor.zhanhuitong.activity.user;

class CollectionRefreshTask implements Runnable {

    final CollectionActivity activity;

    CollectionRefreshTask(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CollectionActivity.requestCollections(activity, false, 1);
    }
}
