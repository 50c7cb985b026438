/*
 * Reloads live page 1 with first=false. activity.page is reset only when the reply arrives.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 刷新视频直播图文直播数据 为第一页
 */
class HeaderRefreshRunnable implements Runnable {

    final LiveActivity activity;

    HeaderRefreshRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLiveList(false, 1);
    }

}
