/*
 * Forwards any click on the view it is attached to to TrendsDetailsActivity.agreeLive; it keeps no
 * state of its own.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.view.View;

/**
 * 支持按钮点击监听器
 */
class SupportClickListener implements View.OnClickListener {

    final TrendsDetailsActivity activity;

    SupportClickListener(TrendsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreeLive();
    }

}
