/*
 * Receiver registered by CharacterReportFragment for "character_report". On that action it copies
 * the "tradeid" extra into the fragment and reloads page 1 with the loading view shown.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CharacterReportReceiver
  extends BroadcastReceiver
{
  final CharacterReportFragment fragment;

  CharacterReportReceiver(CharacterReportFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("character_report"))
    {
      this.fragment.tradeId = intent.getExtras().getString("tradeid");
      this.fragment.loadPage(true, this.fragment.tradeId, 1);
    }
  }
}
