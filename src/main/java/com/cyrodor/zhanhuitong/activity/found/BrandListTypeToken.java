/*
 * Gson type token that carries the generic type WSListData of FoundBrandInfo so JsonParser can
 * rebuild the brand list response.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.FoundBrandInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class BrandListTypeToken extends TypeToken<WSListData<FoundBrandInfo>> {

    final BrandListCallback callback;

    BrandListTypeToken(BrandListCallback callback) {
        this.callback = callback;
    }

}
