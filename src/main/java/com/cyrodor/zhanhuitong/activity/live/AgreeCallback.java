/*
 * Handles a praise reply for TrendsDetailsActivity. A successful state sets agreed, switches
 * supportBtn to the praised icon and reloads comment page 1 with first=false. No network and
 * errors do nothing, so the icon and the flag stay as they were.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;

/**
 * 点赞回调
 */
class AgreeCallback implements ResponseCallback {

    final TrendsDetailsActivity activity;

    AgreeCallback(TrendsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onResult(String result) {
        if (activity.parseStateWithToast(result)) {
            activity.agreed = true;
            activity.supportBtn.setImageResource(R.drawable.icon_praise);
            activity.loadComments(false, 1);
        }
    }

    @Override
    public void onError() {

    }

}
