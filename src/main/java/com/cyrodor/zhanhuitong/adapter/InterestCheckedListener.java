/*
 * Keeps InterestAdapter.selectedIds in step with checkbox toggles. It identifies each box by the
 * interest id stored as its tag under R.id.cb_industry.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.widget.CompoundButton;

import com.cyrodor.zhanhuitong.R;

class InterestCheckedListener implements CompoundButton.OnCheckedChangeListener {

    InterestCheckedListener(InterestAdapter interestAdapter) {
        adapter = interestAdapter;
    }

    final InterestAdapter adapter;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String id = (String) buttonView.getTag(R.id.cb_industry);
        if (isChecked) {
            // The contains checks keep each id in the list at most once, even when the same box
            // reports several checked events.
            if (!adapter.selectedIds.contains(id)) {
                adapter.selectedIds.add(id);
            }
        } else {
            if (adapter.selectedIds.contains(id)) {
                adapter.selectedIds.remove(id);
            }
        }
    }
}
