/*
 * Click handler that opens ExhibitionListActivity with no extras, using the owning
 * ExhibitionActivity's context, so unlike TradeClickListener no trade filter is applied.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.view.View;

class ExhibitionListClickListener implements View.OnClickListener {

    final ExhibitionActivity activity;

    ExhibitionListClickListener(ExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, ExhibitionListActivity.class);
        activity.startActivity(intent);
    }
}
