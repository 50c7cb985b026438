/*
 * Subclassing TypeToken lets Gson read WSListData<ExhibitionInfo> from the generic superclass, so
 * JsonParser parses each collection item as ExhibitionInfo.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class CollectionPageTypeToken extends TypeToken<WSListData<ExhibitionInfo>> {
    final CollectionPageCallback callback;

    CollectionPageTypeToken(CollectionPageCallback callback) {
        this.callback = callback;
    }
}
