/*
 * Loads the next comment page: page 3 requests page 4. MapTrendsListCallback moves the counter to
 * 4 only when that page comes back with comments.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 下一页评论数据
 */
class NextCommentPageTask implements Runnable {

    final TrendsDetailsMapActivity activity;

    NextCommentPageTask(TrendsDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments(false, activity.page + 1);
    }

}
