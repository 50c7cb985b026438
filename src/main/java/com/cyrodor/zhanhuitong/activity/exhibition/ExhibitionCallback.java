/*
 * Handles the reply to one exhibition-list page request from ExhibitionActivity, writing straight
 * into that activity's list, page counter, adapter and banner views. A page-1 reply replaces the
 * list, rebuilds the adapter and then shows the banners or hides the banner area. A later page is
 * appended, and the page counter advances only when the server returned items. Every outcome,
 * whether a result, an error or no network, ends in finishRefresh with the refresh flag this
 * callback was built with.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.View;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.ExhibitionItemAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSBannerListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class ExhibitionCallback implements ResponseCallback {

    final ExhibitionActivity activity;

    /**
     * Page this request asked for; 1 means replace the list rather than append to it.
     */
    private final int pageNo;

    /**
     * Not used for parsing; only passed on to finishRefresh.
     */
    private final boolean isRefresh;

    ExhibitionCallback(ExhibitionActivity activity, int pageNo, boolean isRefresh) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, isRefresh, false);
    }

    @Override
    public void onResult(String result) {
        if (activity.isSuccess(result)) {
            // Parsed only after isSuccess accepts the reply; the type token supplies the generic
            // type Gson needs.
            WSBannerListData<ExhibitionInfo> data = JsonParser.fromJson(result, new ExhibitionBannerTypeToken(this));

            if (pageNo == 1) {
                activity.exhibitions.clear();
                activity.exhibitions.addAll(data.getData());
                // Reset so the next load-more asks for page 2.
                activity.page = 1;
                activity.adapter = new ExhibitionItemAdapter(activity.activity, activity.exhibitions);
                activity.listView.setAdapter(activity.adapter);
                if (data.getBanner() != null) {
                    activity.showBanners(data.getBanner());
                } else {
                    activity.viewFlow.setVisibility(View.GONE);
                    activity.indicatorLayout.setVisibility(View.GONE);
                }
            } else{
                // An empty later page leaves page unchanged, so the next load-more asks for the
                // same page number again.
                if (data.getData().size() > 0) {
                    activity.exhibitions.addAll(data.getData());
                    activity.page = pageNo;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }

            // The adapter exists only after a page-1 reply, so an append before that only updates
            // the list.
            if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        }

        // Passed true whenever a reply arrived, even when isSuccess rejected it.
        activity.finishRefresh(activity.refreshView, isRefresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, isRefresh, false);
    }
}
