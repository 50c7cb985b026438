/*
 * Watches the search box text; only afterTextChanged acts. Non-empty text shows the clear button
 * and hides the history. Empty text hides the clear button, and shows the history only when the
 * store holds some.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyrodor.zhanhuitong.util.StringUtils;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchTextWatcher implements TextWatcher {

    final ExhibitionSearchActivity activity;

    ExhibitionSearchTextWatcher(ExhibitionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the search box itself rather than the Editable passed in.
        if(!StringUtils.isEmpty(activity.searchInput.getText().toString())) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.historyGroup.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the input does
            // not shift when it hides.
            activity.clearButton.setVisibility(View.INVISIBLE);
            if(!StringUtils.isEmpty(activity.getHistoryStore().load(activity.activity))) {
                activity.showHistory();
                activity.historyGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
