package com.cyrodor.zhanhuitong.activity.user;

class CollectionRefreshTask implements Runnable {

    final CollectionActivity activity;

    CollectionRefreshTask(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPage(false, 1);
    }
}
