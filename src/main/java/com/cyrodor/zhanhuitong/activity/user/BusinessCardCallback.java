/*
 * Handles the response to loading a business card. When the state check passes, the body is parsed
 * into a WSData<CardInfo> and its data is handed to BusinessCardActivity.displayCard. The loading
 * indicator is hidden on every outcome. No network and errors show the failure view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.CardInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSData;
import com.cyrodor.zhanhuitong.util.JsonParser;

class BusinessCardCallback implements ResponseCallback {
    final BusinessCardActivity activity;

    BusinessCardCallback(BusinessCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.setFailedVisible(View.VISIBLE);
        activity.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        // Only parsing and display depend on this check. The content group is made visible
        // afterwards even when the state check fails.
        if (activity.parseStateSilently(body)) {
            WSData<CardInfo> wsData = JsonParser.fromJson(body, new CardInfoTypeToken(this));
            BusinessCardActivity.displayCard(activity, wsData.getData());
        }
        activity.setLoadingVisibility(View.GONE);
        activity.contentGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        activity.setFailedVisible(View.VISIBLE);
        activity.setLoadingVisibility(View.GONE);
    }
}
