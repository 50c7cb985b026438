/*
 * Gson type token for a WSData wrapper around UserInfo; subclassing keeps the generic type
 * readable at runtime.
 */
package com.cyrodor.zhanhuitong.activity;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSData;

class UserInfoTypeToken extends TypeToken<WSData<UserInfo>> {
    final BaseActivity activity;

    UserInfoTypeToken(BaseActivity activity) {
        this.activity = activity;
    }
}
