/*
 * Gson type token that captures the generic type WSBannerListData<ExhibitionInfo>, so JsonParser
 * can deserialize an exhibition list response together with its banners.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSBannerListData;

class ExhibitionBannerTypeToken extends TypeToken<WSBannerListData<ExhibitionInfo>>{
    final ExhibitionCallback callback;

    ExhibitionBannerTypeToken(ExhibitionCallback callback) {
        this.callback = callback;
    }
}
