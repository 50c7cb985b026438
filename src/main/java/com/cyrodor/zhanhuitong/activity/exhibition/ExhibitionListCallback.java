/*
 * Handles one page of the exhibition list reply; it is built with the page requested and whether a
 * pull refresh started the load. A page-1 result replaces the list and builds a new adapter. A
 * later page appends its rows and advances activity.page only when rows arrive; otherwise it shows
 * a no-more-data toast. Every path ends with finishRefresh, passing true only after a result
 * arrives.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.ExhibitionListAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * Activity: ExhibitionListActivity
 */
class ExhibitionListCallback implements ResponseCallback {

    final ExhibitionListActivity activity;
    private final int page;
    private final boolean refresh;

    ExhibitionListCallback(ExhibitionListActivity activity, int page, boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

    @Override
    public void onResult(String t) {
        if(activity.parseStateSilently(t)) {
            WSListData<ExhibitionInfo> wsList = JsonParser.fromJson(t, new ExhibitionListTypeToken(this));
            // Clearing before adding means a reload of page 1 replaces old rows instead of
            // duplicating them.
            if(page == 1) { // 刷新
                activity.exhibitions.clear();
                activity.exhibitions.addAll(wsList.getData());
                activity.page = 1;
                activity.adapter = new ExhibitionListAdapter(activity.activity, activity.exhibitions);
                activity.listView.setAdapter(activity.adapter);
            } else { // 加载更多
                if(wsList.getData().size() > 0) {
                    activity.exhibitions.addAll(wsList.getData());
                    // page advances only when rows come back, so an empty page 3 leaves page at 2
                    // and the next load-more asks for 3 again.
                    activity.page = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            // The null check covers a load-more result that arrives before any page-1 result has
            // built the adapter.
            if(activity.adapter != null) activity.adapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

}
