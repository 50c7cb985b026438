/*
 * Handles the server response for one page of the brand list, merging its items into
 * FoundBrandActivity's list and adapter and then ending the pull-to-refresh state. Page 1 replaces
 * the list and installs a new adapter, while later pages append and move the activity's page
 * counter forward only when items arrived.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.FoundBrandAdapter;
import com.cyrodor.zhanhuitong.bean.FoundBrandInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 品牌列表解析回调
 */
class BrandListCallback implements ResponseCallback {

    final FoundBrandActivity activity;

    private final int page;

    private final boolean refresh;

    BrandListCallback(FoundBrandActivity activity, int page, boolean refresh) {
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

        // Items are merged only when parseStateSilently accepts the response; in either case the
        // refresh view is finished below as a success.
        if (activity.parseStateSilently(json)) {
            WSListData<FoundBrandInfo> listData = JsonParser.fromJson(json, new BrandListTypeToken(this));
            if (page == 1) {
                activity.brandList.clear();
                activity.brandList.addAll(listData.getData());

                activity.page = 1;
                activity.brandAdapter = new FoundBrandAdapter(activity.activity, activity.brandList);
                activity.listView.setAdapter(activity.brandAdapter);
            } else {

                // An empty later page leaves activity.page unchanged, so with page at 3 an empty
                // reply for page 4 makes the next load-more ask for page 4 again.
                if (listData.getData().size() > 0) {
                    activity.brandList.addAll(listData.getData());
                    activity.page = page;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }

            if (activity.brandAdapter != null) activity.brandAdapter.notifyDataSetChanged();
        }

        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

}
