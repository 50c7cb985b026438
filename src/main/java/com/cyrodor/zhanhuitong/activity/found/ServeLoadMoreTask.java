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
    ServeActivity serveActivity = this.activity;
    String cityId = this.activity.cityId;
    serveActivity.loadServes(false, cityId, this.activity.page + 1);
  }
}
