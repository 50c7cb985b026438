/*
 * Gson type token for a WSListData<LiveInfo> reply. It has no banner part, unlike
 * LiveBannerTypeToken.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

/**
 * 展会直播图文直播列表数据请求成功之后，解析LiveInfo
 */
class SingleLiveTypeToken extends TypeToken<WSListData<LiveInfo>> {

    final LiveListCallback callback;

    SingleLiveTypeToken(LiveListCallback callback) {
        this.callback = callback;
    }

}
