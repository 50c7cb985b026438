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
        activity.setProgressVisibility(View.VISIBLE);
        activity.setContentVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        if (activity.isResponseOk(body)) {
            WSData<CardInfo> wsData = JsonParser.parse(body, new CardInfoTypeToken(this));
            activity.showCardInfo(wsData.getData());
        }
        activity.setContentVisibility(View.GONE);
        activity.cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.VISIBLE);
        activity.setContentVisibility(View.GONE);
    }
}
