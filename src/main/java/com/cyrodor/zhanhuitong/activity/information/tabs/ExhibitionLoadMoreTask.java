package com.cyrodor.zhanhuitong.activity.information.tabs;

class ExhibitionLoadMoreTask
  implements Runnable
{
  final ExhibitionReportFragment fragment;

  ExhibitionLoadMoreTask(ExhibitionReportFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    ExhibitionReportFragment reportFragment = this.fragment;
    String tradeId = this.fragment.tradeId;
    reportFragment.loadPage(false, tradeId, this.fragment.page + 1);
  }
}
