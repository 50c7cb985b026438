/*
 * Runnable that asks ServeActivity for the page after its current one, for the same cityId, with
 * the refresh flag false.
 */
package com.cyrodor.zhanhuitong.activity.found;

class ServeLoadMoreTask
  implements Runnable
{
  final ServeActivity activity;

  ServeLoadMoreTask(ServeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.loadServes(false, this.activity.cityId, this.activity.page + 1);
  }
}
