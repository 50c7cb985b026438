/*
 * Fills LiveLocationActivity's list with live locations. After a successful state check, the reply
 * is parsed and a new LiveLocationAdapter replaces the list's adapter; there is no paging. No
 * network or an error hides the loading view and shows the failure layout.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.LiveLocationAdapter;
import com.cyrodor.zhanhuitong.bean.LiveLocationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;

/**
 * 视频直播请求直播位置成功请求回调
 */
class LiveLocationCallback implements ResponseCallback {

    final LiveLocationActivity activity;

    LiveLocationCallback(LiveLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setLoadingVisibility(View.GONE);
        activity.setFailedVisible(View.VISIBLE);
    }

    @Override
    public void onResult(String result) {
        // A response whose state check fails only hides the loading view. The failure layout is
        // not shown, so the list stays as it was.
        if (activity.parseStateSilently(result)) {
            WSListData<LiveLocationInfo> listData = JsonParser.fromJson(result, new LiveLocationTypeToken(this));

            // The adapter is built straight from the parsed list. Each reply replaces the whole
            // list and nothing is merged.
            LiveLocationAdapter adapter = new LiveLocationAdapter(activity.activity, listData.getData());
            activity.liveLocationList.setAdapter(adapter);
        }
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
        activity.setFailedVisible(View.VISIBLE);
    }

}
