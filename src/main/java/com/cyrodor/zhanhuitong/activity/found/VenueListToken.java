/*
 * Gson type token for WSListData<VenueInfo>; VenueLoadCallback creates one to parse a venue list
 * reply with JsonParser.fromJson.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.VenueInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class VenueListToken
  extends TypeToken<WSListData<VenueInfo>>
{
  final VenueLoadCallback callback;

  VenueListToken(VenueLoadCallback callback)
  {
    this.callback = callback;
  }
}
