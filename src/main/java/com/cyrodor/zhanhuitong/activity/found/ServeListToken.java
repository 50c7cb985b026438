/*
 * Gson type token that fixes the generic type WSListData<ServeInfo> and keeps the
 * ServeListCallback passed to its constructor.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ServeInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class ServeListToken extends TypeToken<WSListData<ServeInfo>>
{
  final ServeListCallback callback;

  ServeListToken(ServeListCallback callback)
  {
    this.callback = callback;
  }
}
