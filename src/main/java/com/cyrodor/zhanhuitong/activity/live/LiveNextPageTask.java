/*
 * Loads the next page of SingleLiveActivity's live list: pageNo 1 requests 2. LiveListCallback
 * moves pageNo there only when that page comes back with items.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 获取展会直播图文直播下页数据
 */
class LiveNextPageTask implements Runnable {

    final SingleLiveActivity activity;

    LiveNextPageTask(SingleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLives(false, activity.pageNo + 1);
    }

}
