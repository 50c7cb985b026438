/*
 * Posted on pull-down; reloads page 1 for the current city, leaving the loading and failure views
 * untouched.
 */
package com.cyrodor.zhanhuitong.activity.activities;

class ActivitiesRefreshTask implements Runnable {

    final ActivitiesActivity activity;

    ActivitiesRefreshTask(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadActivities(false, activity.cityId, 1);
    }
}
