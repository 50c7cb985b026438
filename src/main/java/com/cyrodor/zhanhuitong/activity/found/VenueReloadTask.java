/*
 * Runnable that reloads VenueActivity from page 1 for its current cityId, with the refresh flag
 * false.
 */
package com.cyrodor.zhanhuitong.activity.found;

class VenueReloadTask
  implements Runnable
{
  final VenueActivity activity;

  VenueReloadTask(VenueActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.loadVenues(false, this.activity.cityId, 1);
  }
}
