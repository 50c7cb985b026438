/*
 * Reloads comment page 1 with first=false. It does not change the activity's page counter.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 刷新评论数据为第一页
 */
class FirstCommentPageTask implements Runnable {

    final TrendsDetailsMapActivity activity;

    FirstCommentPageTask(TrendsDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments(false, 1);
    }

}
