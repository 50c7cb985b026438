/*
 * Gson type token for WSData<VersionInfo>, used by VersionCheckCallback; subclassing keeps the
 * generic type readable at runtime.
 */
package com.cyrodor.zhanhuitong.activity;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.VersionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSData;

class VersionTypeToken extends TypeToken<WSData<VersionInfo>> {
    final VersionCheckCallback callback;

    VersionTypeToken(VersionCheckCallback callback) {
        this.callback = callback;
    }
}
