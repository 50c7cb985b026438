/*
 * Posted by ExhibitionReportFragment's header pull; reloads page 1 for the current tradeId and
 * leaves the loading and failure views untouched.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

class ExhibitionReloadTask
  implements Runnable
{
  final ExhibitionReportFragment fragment;

  ExhibitionReloadTask(ExhibitionReportFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.loadPage(false, this.fragment.tradeId, 1);
  }
}
