/*
 * Subclasses Gson's TypeToken so the full generic type WSListData<ActivitiesInfo> is kept at
 * runtime for JsonParser.fromJson in ActivitiesRequestCallback.
 */
package com.cyrodor.zhanhuitong.activity.activities;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ActivitiesInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class ActivitiesTypeToken extends TypeToken<WSListData<ActivitiesInfo>> {
    final ActivitiesRequestCallback callback;

    ActivitiesTypeToken(ActivitiesRequestCallback callback) {
        this.callback = callback;
    }
}
