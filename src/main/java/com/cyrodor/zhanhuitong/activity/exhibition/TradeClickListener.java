/*
 * Click handler that opens ExhibitionListActivity for one trade, passing the trade id and name as
 * the "tradeid" and "tradename" extras. It launches from the owning ExhibitionActivity's context,
 * and the id and name are fixed when the listener is built.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.view.View;

class TradeClickListener implements View.OnClickListener {

    final ExhibitionActivity activity;

    private final String tradeId;
    private final String tradeName;

    TradeClickListener(ExhibitionActivity activity, String tradeId, String tradeName) {
        this.activity = activity;
        this.tradeId = tradeId;
        this.tradeName = tradeName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, ExhibitionListActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradename", tradeName);
        activity.startActivity(intent);
    }
}
