/*
 * Posted by CharacterReportFragment's footer pull; loads the page after fragment.page for the
 * current tradeId without showing the loading view.
 */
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
    this.fragment.loadPage(false, this.fragment.tradeId, this.fragment.page + 1);
  }
}
