/*
 * Loads the next page of SingleLiveActivity's live list. pageNo is incremented before the call,
 * e.g. 1 requests 2.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 获取展会直播图文直播下页数据
 */
class LiveHeaderRefreshTask implements Runnable {

    final SingleLiveActivity activity;

    LiveHeaderRefreshTask(SingleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLives(false, ++activity.pageNo);
    }

}
