/*
 * Removes one exhibition from CollectionActivity's list once the server confirms it. No network
 * and errors leave the list as it is.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;

class CollectionRemoveCallback implements ResponseCallback {

    final CollectionActivity activity;
    private final ExhibitionInfo info;

    CollectionRemoveCallback(CollectionActivity activity, ExhibitionInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onResult(String json) {
        // A failed state shows its toast and changes nothing; on success the adapter is notified
        // so the row disappears.
        if (activity.parseStateWithToast(json)) {
            activity.exhibitionList.remove(info);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {

    }
}
