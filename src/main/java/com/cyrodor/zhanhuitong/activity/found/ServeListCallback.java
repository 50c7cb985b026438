/*
 * Handles the server response for one page of the service list, merging its items into
 * ServeActivity's list and adapter and then ending the pull-to-refresh state. A first page
 * replaces the list and builds a fresh adapter, while later pages append and move the page counter
 * forward only when they bring items.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.ServeAdapter;
import com.cyrodor.zhanhuitong.bean.ServeInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 服务列表解析回调
 */
class ServeListCallback implements ResponseCallback {

    final ServeActivity activity;

    private final int page;

    private final boolean refresh;

    ServeListCallback(ServeActivity activity, int page, boolean refresh) {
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

        // A response rejected by parseStateSilently changes no data, yet the refresh view is still
        // finished as a success below.
        if (activity.parseStateSilently(json)) {
            WSListData<ServeInfo> listData = JsonParser.fromJson(json, new ServeListToken(this));
            if (page == 1) {
                activity.serveList.clear();
                activity.serveList.addAll(listData.getData());

                activity.page = 1;
                activity.serveAdapter = new ServeAdapter(activity.activity, activity.serveList);
                activity.listView.setAdapter(activity.serveAdapter);
            } else {

                // When a later page comes back empty the counter stays put and a no-more-data
                // toast is shown, so the same page number is requested on the next load-more.
                if (listData.getData().size() > 0) {
                    activity.serveList.addAll(listData.getData());
                    activity.page = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }

            if (activity.serveAdapter != null) activity.serveAdapter.notifyDataSetChanged();
        }

        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

}
