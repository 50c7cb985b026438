package com.cyrodor.zhanhuitong.activity.user;

class DynamicNextPageTask implements Runnable {

    final DynamicActivity activity;

    DynamicNextPageTask(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPage(false, ++activity.currentPage);
    }
}
