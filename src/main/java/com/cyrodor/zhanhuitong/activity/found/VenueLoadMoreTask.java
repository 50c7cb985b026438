package com.cyrodor.zhanhuitong.activity.found;

class VenueLoadMoreTask
  implements Runnable
{
  final VenueActivity activity;

  VenueLoadMoreTask(VenueActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    VenueActivity venueActivity = this.activity;
    String cityId = this.activity.cityId;
    venueActivity.loadVenues(false, cityId, this.activity.page + 1);
  }
}
