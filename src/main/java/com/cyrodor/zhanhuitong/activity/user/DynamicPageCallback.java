/*
 * Applies one page of dynamics from the server to DynamicActivity's shared dynamicList, adapter
 * and page counter. A page-1 response clears the list, refills it and sets a fresh DynamicAdapter
 * on listView. Any later page is appended, and page advances only when it carries items; an empty
 * page shows a no-more-data toast instead. Each path ends with finishRefresh, with false on the
 * no-network and error paths.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.DynamicAdapter;
import com.cyrodor.zhanhuitong.bean.DynamicInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class DynamicPageCallback implements ResponseCallback {

    final DynamicActivity activity;
    private final int page;
    private final boolean refresh;

    DynamicPageCallback(DynamicActivity activity, int page, boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

    @Override
    public void onResult(String json) {
        // When the state check fails, the list is left untouched but the refresh view is still
        // finished.
        if (activity.parseStateSilently(json)) {
            final WSListData<DynamicInfo> list = JsonParser.fromJson(json, new DynamicPageTypeToken(this));
            if (page == 1) {
                activity.dynamicList.clear();
                activity.dynamicList.addAll(list.getData());
                activity.page = 1;
                activity.adapter = new DynamicAdapter(activity.activity, activity.dynamicList);
                activity.listView.setAdapter(activity.adapter);
            } else {
                if (list.getData().size() > 0) {
                    activity.dynamicList.addAll(list.getData());
                    // Advancing only on data means an empty page 5 keeps page at 4, so the next
                    // load retries 5.
                    activity.page = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }
}
