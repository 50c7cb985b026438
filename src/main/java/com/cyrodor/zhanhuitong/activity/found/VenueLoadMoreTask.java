/*
 * Runnable that asks VenueActivity for the page after its current one, for the same cityId, with
 * the refresh flag false.
 */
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
    this.activity.loadVenues(false, this.activity.cityId, this.activity.page + 1);
  }
}
