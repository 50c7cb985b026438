/*
 * Posted on pull-up; requests the page after the last loaded one for the current city, leaving the
 * loading view off.
 */
package com.cyrodor.zhanhuitong.activity.activities;

class ActivitiesLoadMoreTask implements Runnable {

    final ActivitiesActivity activity;

    ActivitiesLoadMoreTask(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadActivities(false, activity.cityId, this.activity.page + 1);
    }
}
