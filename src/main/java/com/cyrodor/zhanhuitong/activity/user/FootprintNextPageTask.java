package com.cyrodor.zhanhuitong.activity.user;

class FootprintNextPageTask implements Runnable {

    final FootprintActivity activity;

    FootprintNextPageTask(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPage(false, activity.footprintType, ++activity.currentPage);
    }
}
