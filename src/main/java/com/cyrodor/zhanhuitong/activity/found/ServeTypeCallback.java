/*
 * Response handler for SelServeTypeActivity's service type list: on success it converts the types
 * to ScreeningInfo items and shows them through a ScreeningCityAdapter. The loading view is hidden
 * on every outcome, but the failed view appears only on no network or an error, not when
 * parseStateSilently rejects the reply.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.ScreeningCityAdapter;
import com.cyrodor.zhanhuitong.bean.ServeTypeInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;

/**
 * 服务类型列表解析回调
 */
@SuppressWarnings("unused")
class ServeTypeCallback implements ResponseCallback {

    final SelServeTypeActivity activity;

    ServeTypeCallback(SelServeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setLoadingVisibility(View.GONE);
        activity.setFailedVisible(View.VISIBLE);
    }

    @Override
    public void onResult(String json) {
        if (activity.parseStateSilently(json)) {
            WSListData<ServeTypeInfo> listData = JsonParser.fromJson(json, new ServeTypeListType(this));
            activity.listView.setAdapter(new ScreeningCityAdapter(activity.activity,
                    activity.toScreeningInfos(listData.getData())));
        }

        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setLoadingVisibility(View.GONE);
        activity.setFailedVisible(View.VISIBLE);
    }

}
