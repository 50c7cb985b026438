/*
 * Handles comment-list replies for TrendsDetailsMapActivity and also rebuilds the photo banner. A
 * page of 1 clears both comments and bannerUrls, stores the returned TrendsInfo, binds it and
 * shows its photos. Later pages append comments or toast that there is no more data. finishRefresh
 * runs on every path to stop the pull-to-refresh indicator.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.CommentAdapter;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSTrendsListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class MapTrendsListCallback implements ResponseCallback {
    final TrendsDetailsMapActivity activity;
    private final int page;
    private final boolean isRefresh;

    MapTrendsListCallback(TrendsDetailsMapActivity activity, int page, boolean isRefresh) {
        this.activity = activity;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, isRefresh, false);
    }

    @Override
    public void onResult(String json) {
        if (activity.parseStateSilently(json)) {
            WSTrendsListData<CommentInfo> response = JsonParser.fromJson(json, new CommentListTypeToken(this));
            if (page == 1) {
                activity.comments.clear();
                // bannerUrls is cleared even when the reply carries no banner, which leaves it
                // empty in that case.
                activity.bannerUrls.clear();
                activity.comments.addAll(response.getData());

                // Resets the activity's page counter so later next-page requests count on from 1.
                activity.page = 1;

                // The adapter is created before the banner is bound but is attached to the list
                // only at the end of this branch.
                activity.commentAdapter = new CommentAdapter(activity.activity, activity.comments, activity.liveId);

                if (response.getBanner() != null) {
                    activity.trendsInfo = response.getBanner();
                    activity.bindTrendsInfo(response.getBanner());
                    // Copies every photo URL in order; for example, three photos give a bannerUrls
                    // of size 3 before showBanners displays them.
                    int size = response.getBanner().getPhotos().size();
                    for (int i = 0; i < size; i++) {
                        activity.bannerUrls.add(response.getBanner().getPhotos().get(i));
                    }
                    activity.showBanners(activity.activity, activity.bannerUrls);
                }

                activity.commentList.setAdapter(activity.commentAdapter);
            } else {
                if (response.getData().size() > 0) {
                    activity.comments.addAll(response.getData());
                    activity.page = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            if (activity.commentAdapter != null) activity.commentAdapter.notifyDataSetChanged();
        }
        // Runs even when the state check fails and passes true, so the indicator never stays on
        // after a reply.
        activity.finishRefresh(activity.refreshView, isRefresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, isRefresh, false);
    }
}
