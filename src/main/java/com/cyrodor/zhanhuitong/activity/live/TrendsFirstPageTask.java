/*
 * Runnable that reloads TrendsDetailsActivity comments from page 1, which the callback treats as a
 * full replacement of the list.
 */
package com.cyrodor.zhanhuitong.activity.live;

class TrendsFirstPageTask implements Runnable {
    final TrendsDetailsActivity activity;

    TrendsFirstPageTask(TrendsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
       activity.loadComments(false, 1);
    }
}
