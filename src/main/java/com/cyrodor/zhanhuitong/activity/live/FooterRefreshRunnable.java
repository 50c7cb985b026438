/*
 * Reloads live page 1 with first=false. activity.page is reset only when the reply arrives.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 刷新视频直播图文直播数据 为第一页
 */
class FooterRefreshRunnable implements Runnable {

    final LiveActivity activity;

    FooterRefreshRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLiveList(false, 1);
    }

}
