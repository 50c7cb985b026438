/*
 * Writes the response to one activities request back into ActivitiesActivity: page 1 replaces the
 * list and adapter, later pages append, and every outcome ends in finishRefresh, whose last
 * argument is true only when a response arrived.
 */
package com.cyrodor.zhanhuitong.activity.activities;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.ActivitiesAdapter;
import com.cyrodor.zhanhuitong.bean.ActivitiesInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class ActivitiesRequestCallback implements ResponseCallback {

    final ActivitiesActivity activity;
    private final int requestPage;
    /**
     * The isEnableLoad flag from loadActivities, passed on to finishRefresh.
     */
    private final boolean refresh;

    ActivitiesRequestCallback(ActivitiesActivity activity, int requestPage, boolean refresh) {
        this.activity = activity;
        this.requestPage = requestPage;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

    @Override
    public void onResult(String json) {
        // When parseStateSilently rejects the response, the list stays as it was, but
        // finishRefresh still receives true.
        if (activity.parseStateSilently(json)) {
            WSListData<ActivitiesInfo> resultWsData = JsonParser.fromJson(json, new ActivitiesTypeToken(this));
            if (requestPage == 1) {
                activity.activities.clear();
                activity.activities.addAll(resultWsData.getData());
                activity.page = 1;
                // A new adapter is built for page 1 even though the list object stays the same.
                activity.adapter = new ActivitiesAdapter(activity.activity, activity.activities);
                activity.listView.setAdapter(activity.adapter);
            } else {
                // Example: with page 3, a load-more asks for 4; an empty result shows the
                // no-more-data toast and leaves page at 3, so the next pull asks for 4 again.
                if (resultWsData.getData().size() > 0) {
                    activity.activities.addAll(resultWsData.getData());
                    activity.page = requestPage;
                } else
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
            }
            // adapter is set only by a page-1 result, so it stays null until one arrives, and the
            // notify is skipped until then.
            if (activity.adapter != null)
                activity.adapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }
}
