/*
 * Deferred load-more task that asks ExhibitionActivity for the page after its current one, as a
 * non-refresh load.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

class ExhibitionPageLoadTask implements Runnable {

    final ExhibitionActivity activity;

    ExhibitionPageLoadTask(ExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadExhibitions(false, activity.page + 1);
    }
}
