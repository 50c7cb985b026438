/*
 * Handles the response to changing the user's hall. Once parseStateWithToast accepts it, hallId is
 * set on the activity's userInfo, and the local database update is limited to the hallid column.
 * Progress is hidden on every path.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class InterestHallUpdateCallback implements ResponseCallback {

    final InterestActivity activity;
    private final String hallId;

    InterestHallUpdateCallback(InterestActivity activity, String hallId) {
        this.activity = activity;
        this.hallId = hallId;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String json) {
        if (activity.parseStateWithToast(json)) {
            activity.userInfo.setHallid(hallId);
            // A database failure is only printed, so the in-memory userInfo keeps the new hallId
            // even if the stored row does not.
            try {
                activity.getDbUtils(activity.activity).update(activity.userInfo, "hallid");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
