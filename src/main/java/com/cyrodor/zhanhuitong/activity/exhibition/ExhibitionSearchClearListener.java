/*
 * Click handler that clears the search history by saving an empty string to the history store,
 * then hides the history group.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.View;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchClearListener implements View.OnClickListener {

    final ExhibitionSearchActivity activity;

    ExhibitionSearchClearListener(ExhibitionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getHistoryStore().save(activity.activity, "");
        activity.historyGroup.setVisibility(View.GONE);
    }

}
