/*
 * Runnable that advances TrendsDetailsActivity.pageNo first and then requests that page. For
 * example, pageNo 1 becomes 2, and page 2 is appended.
 */
package com.cyrodor.zhanhuitong.activity.live;

class TrendsHeaderRefreshTask implements Runnable {
    final TrendsDetailsActivity activity;

    TrendsHeaderRefreshTask(TrendsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments(false, ++activity.pageNo);
    }
}
