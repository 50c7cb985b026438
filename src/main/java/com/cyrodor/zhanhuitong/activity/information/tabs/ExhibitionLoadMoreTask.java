/*
 * Posted by ExhibitionReportFragment's footer pull; loads the page after fragment.page for the
 * current tradeId without showing the loading view.
 */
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
    this.fragment.loadPage(false, this.fragment.tradeId, this.fragment.page + 1);
  }
}
