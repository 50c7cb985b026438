/*
 * Posted by CharacterReportFragment's header pull; reloads page 1 for the current tradeId and
 * leaves the loading and failure views untouched.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

class CharacterReloadTask
  implements Runnable
{
  final CharacterReportFragment fragment;

  CharacterReloadTask(CharacterReportFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.loadPage(false, this.fragment.tradeId, 1);
  }
}
