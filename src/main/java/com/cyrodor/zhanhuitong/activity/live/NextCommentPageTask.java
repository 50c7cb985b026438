/*
 * Loads the next comment page. The page counter is incremented before the call, so, for example,
 * page 3 requests page 4 and stays at 4.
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
        activity.loadComments(false, ++activity.page);
    }

}
