/*
 * Applies one page of records loaded for RecordActivity. A page-1 result that passes the state
 * check replaces the list and resets page to 1. A later page is appended and advances page only
 * when it holds items; otherwise a no-more-data toast is shown. Every outcome ends the refresh
 * view, passing true only when a body came back.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.RecordInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class RecordLoadCallback implements ResponseCallback {
    final RecordActivity activity;
    private final int pageNo;
    private final boolean refresh;

    RecordLoadCallback(RecordActivity activity, int pageNo, boolean refresh) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, this.refresh, false);
    }

    @Override
    public void onResult(String body) {
        if (activity.parseStateSilently(body)) {
            WSListData<RecordInfo> wsListData = JsonParser.fromJson(body, new RecordListTypeToken(this));
            // Page 1 always replaces the list, even with an empty result, which leaves the list
            // empty.
            if (pageNo == 1) {
                activity.records.clear();
                activity.records.addAll(wsListData.getData());
                activity.page = 1;
            } else {
                // An empty later page leaves page unchanged. For example, if page is 2 and page 3
                // comes back empty, page stays 2, so the next RecordNextPageTask asks for 3 again.
                if (wsListData.getData().size() > 0) {
                    activity.records.addAll(wsListData.getData());
                    activity.page = pageNo;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }

            // The list refresh runs only when at least one record is held.
            if (activity.records.size() > 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.refreshList();
            }
        }
        activity.finishRefresh(activity.refreshView, this.refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, this.refresh, false);
    }
}
