/*
 * Handles the reply to a comment-list request for TrendsDetailsActivity by writing straight into
 * that activity's package-visible fields. A page of 1 replaces the list, resets pageNo, rebinds
 * the detail header and builds a fresh adapter. Any later page is appended, or a no-more-data
 * toast appears when it is empty. Every outcome ends with finishRefresh, so the pull-to-refresh
 * view always stops.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.util.Log;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.CommentAdapter;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSTrendsListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class CommentsCallback implements ResponseCallback {
    final TrendsDetailsActivity activity;
    private final int page;
    /**
     * isRefresh is only passed back to finishRefresh; page alone decides between replace and
     * append.
     */
    private final boolean isRefresh;

    CommentsCallback(TrendsDetailsActivity activity, int page, boolean isRefresh) {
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
        Log.e("tag---data", json);
        // A failed state check skips every list change but still reaches finishRefresh below with
        // true.
        if (activity.parseStateSilently(json)) {
            WSTrendsListData<CommentInfo> response = JsonParser.fromJson(json, new CommentListType(this));
            if (page == 1) {
                activity.comments.clear();
                activity.comments.addAll(response.getData());

                // Resyncs the counter that TrendsNextPageTask counts from, so the next
                // footer pull asks for page 2.
                activity.pageNo = 1;

                if (response.getBanner() != null) {
                    activity.bindDetails(response.getBanner());
                }

                // The adapter is rebuilt on every first page; a later page after a failed first
                // page finds none.
                activity.commentAdapter = new CommentAdapter(activity.activity, activity.comments, activity.liveId);
                activity.commentListView.setAdapter(activity.commentAdapter);
            } else {
                if (response.getData().size() > 0) {
                    activity.comments.addAll(response.getData());
                    activity.pageNo = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            if (activity.commentAdapter != null) activity.commentAdapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshView, isRefresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, isRefresh, false);
    }

}
