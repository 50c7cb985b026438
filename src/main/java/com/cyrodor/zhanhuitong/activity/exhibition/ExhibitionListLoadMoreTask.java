/*
 * Runnable that requests the page after activity.page with the current filters; with page at 2 it
 * asks for 3, and the callback advances page.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

/**
 * Activity: ExhibitionListActivity
 */
class ExhibitionListLoadMoreTask implements Runnable {

    final ExhibitionListActivity activity;

    ExhibitionListLoadMoreTask(ExhibitionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadExhibitions(false, activity.tradeId, activity.cityId, activity.timeFilter, activity.page + 1);
    }

}
