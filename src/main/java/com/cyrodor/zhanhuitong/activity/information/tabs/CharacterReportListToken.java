/*
 * Gson type token for WSListData<InformationInfo>; CharacterReportCallback creates one, passing
 * itself, to parse an article list reply.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class CharacterReportListToken
  extends TypeToken<WSListData<InformationInfo>>
{
  final CharacterReportCallback callback;

  CharacterReportListToken(CharacterReportCallback callback)
  {
    this.callback = callback;
  }
}
