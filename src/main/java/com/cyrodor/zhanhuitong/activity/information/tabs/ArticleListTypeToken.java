/*
 * Gives Gson the full generic type WSListData<InformationInfo> through this subclass's type
 * argument, so the reply parses into InformationInfo items.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class ArticleListTypeToken extends TypeToken<WSListData<InformationInfo>> {
  final ArticleResponseCallback callback;

  ArticleListTypeToken(ArticleResponseCallback callback) {
    this.callback = callback;
  }
}
