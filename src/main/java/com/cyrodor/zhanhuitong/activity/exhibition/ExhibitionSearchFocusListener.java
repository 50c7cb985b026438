/*
 * Handles focus changes on the search box. On gaining focus, it fills and shows the history group,
 * but only if the store holds non-empty history. On losing focus, it hides the group.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.View;

import com.cyrodor.zhanhuitong.util.StringUtils;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchFocusListener implements View.OnFocusChangeListener {

    final ExhibitionSearchActivity activity;

    ExhibitionSearchFocusListener(ExhibitionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing happens before keywordListView exists, so focus events that come early are
        // ignored.
        if(activity.keywordListView != null) {
            if(hasFocus) {
                if(!StringUtils.isEmpty(activity.getHistoryStore().load(activity.activity))) {
                    activity.showHistory();
                    activity.historyGroup.setVisibility(View.VISIBLE);
                }
            } else {
                activity.historyGroup.setVisibility(View.GONE);
            }
        }
    }

}
