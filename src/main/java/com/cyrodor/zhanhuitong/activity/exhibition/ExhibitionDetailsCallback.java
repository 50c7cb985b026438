/*
 * Handles the exhibition details reply. When parseStateSilently succeeds, it parses the body into
 * WSData<ExhibitionDetails>, stores the data on the activity, runs the four fill methods and
 * enables the right image. After any result, the content layout is shown and the interaction
 * layout is hidden. On no network or error, the interaction layout stays visible with loading
 * hidden and the failed view shown.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetails;
import com.cyrodor.zhanhuitong.bean.manager.WSData;
import com.cyrodor.zhanhuitong.util.JsonParser;

/**
 * Activity: ExhibitionDetailsActivity
 */
class ExhibitionDetailsCallback implements ResponseCallback {

    final ExhibitionDetailsActivity activity;

    ExhibitionDetailsCallback(ExhibitionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.interactionLayout.setVisibility(View.VISIBLE);
        activity.setLoadingVisibility(View.GONE);
        activity.setFailedVisible(View.VISIBLE);
    }

    @Override
    public void onResult(String t) {
        // A reply whose state fails to parse still reveals the content layout, with no details
        // filled in, instead of showing the failed view.
        if(activity.parseStateSilently(t)) {
            WSData<ExhibitionDetails> wsData = JsonParser.fromJson(t, new ExhibitionDetailsTypeToken(this));
            activity.details = wsData.getData();
            activity.fillDetails();
            activity.fillRelateInfo();
            activity.fillOtherInfo();
            activity.fillContactInfo();
            activity.getRightImage().setEnabled(true);
        }
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.interactionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.interactionLayout.setVisibility(View.VISIBLE);
        activity.setLoadingVisibility(View.GONE);
        activity.setFailedVisible(View.VISIBLE);
    }

}
