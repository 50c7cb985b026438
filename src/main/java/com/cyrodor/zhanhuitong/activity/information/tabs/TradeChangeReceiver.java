/*
 * Listens for the "hot" broadcast and stores the trade id from its extras in the fragment, so
 * later pages keep that filter. It then reloads page 1 with the loading overlay shown.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TradeChangeReceiver extends BroadcastReceiver {

  final ArticleListFragment fragment;

  TradeChangeReceiver(ArticleListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("hot")) {
      fragment.tradeId = intent.getExtras().getString("tradeid");
      fragment.loadPage(true, fragment.tradeId, 1);
    }
  }

}
