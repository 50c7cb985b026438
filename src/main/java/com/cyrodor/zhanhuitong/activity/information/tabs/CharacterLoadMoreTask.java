package com.cyrodor.zhanhuitong.activity.information.tabs;

class CharacterLoadMoreTask
  implements Runnable
{
  final CharacterReportFragment fragment;

  CharacterLoadMoreTask(CharacterReportFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    CharacterReportFragment reportFragment = this.fragment;
    String tradeId = this.fragment.tradeId;
    reportFragment.loadPage(false, tradeId, this.fragment.page + 1);
  }
}
