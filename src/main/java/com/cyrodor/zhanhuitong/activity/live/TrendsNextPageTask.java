/*
 * Runnable that requests the page after TrendsDetailsActivity.pageNo. For example, pageNo 1 asks
 * for page 2, which is appended; CommentsCallback moves pageNo to 2 only when it has comments.
 */
package com.cyrodor.zhanhuitong.activity.live;

class TrendsNextPageTask implements Runnable {
    final TrendsDetailsActivity activity;

    TrendsNextPageTask(TrendsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments(false, activity.pageNo + 1);
    }
}
