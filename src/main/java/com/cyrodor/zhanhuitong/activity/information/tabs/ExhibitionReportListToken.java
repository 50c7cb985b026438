/*
 * Gson type token for WSListData<InformationInfo>; ExhibitionReportCallback creates one, passing
 * itself, to parse an article list reply.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class ExhibitionReportListToken
  extends TypeToken<WSListData<InformationInfo>>
{
  final ExhibitionReportCallback callback;

  ExhibitionReportListToken(ExhibitionReportCallback callback)
  {
    this.callback = callback;
  }
}
