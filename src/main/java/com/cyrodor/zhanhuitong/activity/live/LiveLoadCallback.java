/*
 * Receives one page of the live list for LiveActivity. Page 1 replaces liveList, resets page,
 * builds a new LiveAdapter, shows the banners and sets the adapter. Later pages append their
 * items, or show a toast when a page is empty. finishRefresh always runs with the refresh flag:
 * true after a response, false on no network or an error.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.LiveAdapter;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSBannerListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 首页视频直播图文直播列表成功请求回调
 */
class LiveLoadCallback implements ResponseCallback {

    final LiveActivity activity;
    private final int page;
    private final boolean refresh;

    LiveLoadCallback(LiveActivity activity, int page, boolean refresh) {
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
        // A response whose state check fails changes no data, but finishRefresh below still
        // receives true.
        if (activity.parseStateSilently(result)) {
            WSBannerListData<LiveInfo> bannerListInfoWSData = JsonParser.fromJson(result, new LiveBannerTypeToken(this));
            if (page == 1) {
                activity.liveList.clear();
                activity.liveList.addAll(bannerListInfoWSData.getData());
                // Resetting to 1 lets FooterRefreshRunnable continue from 2 after a first-page
                // reload.
                activity.page = 1;
                activity.adapter = new LiveAdapter(activity.activity, activity.liveList);
                activity.showBanners(bannerListInfoWSData.getBanner());
                activity.listView.setAdapter(activity.adapter);
            } else {
                if (bannerListInfoWSData.getData().size() > 0) {
                    activity.liveList.addAll(bannerListInfoWSData.getData());
                    activity.page = page;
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
