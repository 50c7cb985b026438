/*
 * Handles the reply to a praise request for TrendsDetailsMapActivity; network loss and errors
 * leave every state untouched.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class MapPraiseCallback implements ResponseCallback {
    final TrendsDetailsMapActivity activity;

    MapPraiseCallback(TrendsDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onResult(String json) {
        // Only an accepted state marks the item praised, swaps the button icon and reloads
        // comments.
        if (activity.parseStateWithToast(json)) {
            activity.praised = true;
            activity.praiseButton.setImageResource(R.drawable.icon_praise);
            // Page 1 replaces the comment list, so the reloaded data shows after praising.
            activity.loadComments(false, 1);
        }
    }

    @Override
    public void onError() {

    }
}
