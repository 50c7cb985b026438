/*
 * Subclassing TypeToken lets Gson read WSListData<ExhibitionInfo> from the generic superclass, so
 * JsonParser parses each footprint item as ExhibitionInfo.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class FootprintPageTypeToken extends TypeToken<WSListData<ExhibitionInfo>> {
    final FootprintPageCallback callback;

    FootprintPageTypeToken(FootprintPageCallback callback) {
        this.callback = callback;
    }
}
