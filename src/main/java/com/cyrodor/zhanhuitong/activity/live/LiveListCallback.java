/*
 * Receives one page of a single exhibition's live list for SingleLiveActivity. Page 1 replaces
 * liveList, resets pageNo and sets a new LiveAdapter on liveListView; there are no banners. Later
 * pages append their items, or show a toast when a page is empty. finishRefresh gets true after
 * any response and false on no network or an error.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.LiveAdapter;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 单个展会直播列表请求成功回调
 */
class LiveListCallback implements ResponseCallback {

    final SingleLiveActivity activity;
    private final int page;
    private final boolean refresh;

    LiveListCallback(SingleLiveActivity activity, int page, boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

    @Override
    public void onResult(String result) {
        // A failed state check skips every data change, but finishRefresh below still receives
        // true.
        if (activity.parseStateSilently(result)) {
            WSListData<LiveInfo> liveInfoWSData = JsonParser.fromJson(result, new SingleLiveTypeToken(this));
            if (page == 1) {
                activity.liveList.clear();
                activity.liveList.addAll(liveInfoWSData.getData());
                // Resetting pageNo after a first-page reply lets LiveNextPageTask continue
                // from page 2.
                activity.pageNo = 1;
                activity.adapter = new LiveAdapter(activity.activity, activity.liveList);
                activity.liveListView.setAdapter(activity.adapter);
            } else {
                if (liveInfoWSData.getData().size() > 0) {
                    activity.liveList.addAll(liveInfoWSData.getData());
                    activity.pageNo = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            // Runs for both branches. On page 1 it refreshes the adapter that was just created; a
            // later page after a failed page 1 has none.
            if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

}
