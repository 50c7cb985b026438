/*
 * Handles the reply to deleting one record. If the state check passes, the captured RecordInfo is
 * removed from the activity's records and the list is refreshed. No network and errors do nothing,
 * so the record stays listed.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.RecordInfo;

class RecordDeleteCallback implements ResponseCallback {
    final RecordActivity activity;
    private final RecordInfo info;

    RecordDeleteCallback(RecordActivity activity, RecordInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onResult(String body) {
        if (activity.parseStateWithToast(body)) {
            activity.records.remove(info);
            activity.refreshList();
        }
    }

    @Override
    public void onError() {
    }
}
