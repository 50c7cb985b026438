/*
 * Click listener that forwards any click on its view to TrendsDetailsMapActivity.agree, whichever
 * view was clicked.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.view.View;

class MapPraiseClickListener implements View.OnClickListener {
    final TrendsDetailsMapActivity activity;

    MapPraiseClickListener(TrendsDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agree();
    }
}
