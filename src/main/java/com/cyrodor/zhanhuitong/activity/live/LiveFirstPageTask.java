/*
 * Reloads page 1 of SingleLiveActivity's live list with first=false. pageNo is reset by
 * LiveListCallback when the reply arrives.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 获取展会直播图文直播列表第一页数据
 */
class LiveFirstPageTask implements Runnable {

    final SingleLiveActivity activity;

    LiveFirstPageTask(SingleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLives(false, 1);
    }

}
