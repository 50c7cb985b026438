/*
 * Handles one page of search results; it is built with the page requested and whether a pull
 * refresh started the load. Page 1 replaces results and builds a new adapter for resultListView. A
 * later page appends its rows and advances activity.page only when rows arrive; otherwise it shows
 * a no-more-data toast. Every path ends with finishRefresh on pullRefreshView, passing true only
 * after a result arrives.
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
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchCallback implements ResponseCallback {

    final ExhibitionSearchActivity activity;
    private final int page;
    private final boolean refresh;

    ExhibitionSearchCallback(ExhibitionSearchActivity activity, int page, boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.pullRefreshView, refresh, false);
    }

    @Override
    public void onResult(String t) {
        if(activity.parseStateSilently(t)) {
            WSListData<ExhibitionInfo> wsList = JsonParser.fromJson(t, new ExhibitionSearchTypeToken(this));
            // A new keyword search or a refresh both come in as page 1, so earlier results are
            // dropped rather than mixed in.
            if(page == 1) { // 刷新
                activity.results.clear();
                activity.results.addAll(wsList.getData());
                activity.page = 1;
                activity.adapter = new ExhibitionListAdapter(activity.activity, activity.results);
                activity.resultListView.setAdapter(activity.adapter);
            } else { // 加载更多
                if(wsList.getData().size() > 0) {
                    activity.results.addAll(wsList.getData());
                    // An empty later page leaves page unchanged: with page at 2 and an empty page
                    // 3, the next load-more requests 3 again.
                    activity.page = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            // A load-more result can arrive while adapter is still null, before any page-1 result;
            // the check skips the notify in that case.
            if(activity.adapter != null) activity.adapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.pullRefreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.pullRefreshView, refresh, false);
    }

}
