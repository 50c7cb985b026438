/*
 * Loads the next live page: activity.page 2 requests 3. LiveLoadCallback moves page there only
 * when that page comes back with items.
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
        activity.loadLiveList(false, activity.page + 1);
    }

}
