/*
 * Runnable that reloads TrendsDetailsActivity comments from page 1, which the callback treats as a
 * full replacement of the list.
 */
package com.cyrodor.zhanhuitong.activity.live;

class TrendsFooterRefreshTask implements Runnable {
    final TrendsDetailsActivity activity;

    TrendsFooterRefreshTask(TrendsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
       activity.loadComments(false, 1);
    }
}
