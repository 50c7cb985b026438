/*
 * Loads the next live page. activity.page is incremented before the call, e.g. 2 requests 3.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 视频直播图文直播下一页数据
 */
class FooterRefreshRunnable implements Runnable {

    final LiveActivity activity;

    FooterRefreshRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLiveList(false, ++activity.page);
    }

}
