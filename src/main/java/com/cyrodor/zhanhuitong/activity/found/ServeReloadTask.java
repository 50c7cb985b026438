/*
 * Runnable that reloads ServeActivity from page 1 for its current cityId, with the refresh flag
 * false.
 */
package com.cyrodor.zhanhuitong.activity.found;

class ServeReloadTask
  implements Runnable
{
  final ServeActivity activity;

  ServeReloadTask(ServeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.loadServes(false, this.activity.cityId, 1);
  }
}
