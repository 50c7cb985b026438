/*
 * Runnable that reloads page 1 of the exhibition list with the activity's current tradeId, cityId
 * and timeFilter, passing false as the first argument.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

/**
 * Activity: ExhibitionListActivity
 */
class ExhibitionListFirstPageTask implements Runnable {

    final ExhibitionListActivity activity;

    ExhibitionListFirstPageTask(ExhibitionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadExhibitions(false, activity.tradeId, activity.cityId, activity.timeFilter, 1);
    }

}
