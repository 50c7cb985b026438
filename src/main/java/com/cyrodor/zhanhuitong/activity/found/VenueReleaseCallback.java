/*
 * Handles the reply to a venue release submission: a response that passes parseStateWithToast
 * closes the release screen through AppManager.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.core.AppManager;

class VenueReleaseCallback
  implements ResponseCallback
{
  final VenueReleaseActivity activity;

  VenueReleaseCallback(VenueReleaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onError()
  {
    this.activity.resetSubmitState();
  }
  
  @Override
  public void onNoNetwork()
  {
    this.activity.resetSubmitState();
  }
  
  @Override
  public void onResult(String response)
  {
    if (this.activity.parseStateWithToast(response)) {
      AppManager.getInstance().finishActivity(this.activity.activity);
    }
    // Runs on every outcome, including error and no network, so the submit state is reset even
    // when the state check fails.
    this.activity.resetSubmitState();
  }
}
