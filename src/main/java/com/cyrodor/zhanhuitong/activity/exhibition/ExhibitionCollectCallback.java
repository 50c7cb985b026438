/*
 * Handles the server reply to a collect toggle on the details screen. When parseStateWithToast
 * reports success, it flips the activity's isCollected flag and sets the icon to match the new
 * value. Every outcome, including no network and error, ends by hiding the progress indicator.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.View;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;

/**
 * Activity: ExhibitionDetailsActivity
 */
class ExhibitionCollectCallback implements ResponseCallback {

    final ExhibitionDetailsActivity activity;

    ExhibitionCollectCallback(ExhibitionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String t) {
        if(activity.parseStateWithToast(t)) {
            // The flag changes only after the server accepts the toggle; if the parse fails, the
            // flag and the icon both stay as they were.
            activity.isCollected = !activity.isCollected;
            if(activity.isCollected) {
                activity.collectionImage.setImageResource(R.drawable.icon_collection);
            } else {
                activity.collectionImage.setImageResource(R.drawable.icon_not_collection);
            }
        }
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }

}
