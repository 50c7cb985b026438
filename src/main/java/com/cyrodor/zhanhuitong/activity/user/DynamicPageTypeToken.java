/*
 * Subclassing TypeToken lets Gson read WSListData<DynamicInfo> from the generic superclass, so
 * each item parses as DynamicInfo.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.DynamicInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class DynamicPageTypeToken extends TypeToken<WSListData<DynamicInfo>> {
    final DynamicPageCallback callback;

    DynamicPageTypeToken(DynamicPageCallback callback) {
        this.callback = callback;
    }
}
