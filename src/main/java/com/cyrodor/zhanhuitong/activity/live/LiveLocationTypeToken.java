/*
 * Gson type token for a WSListData<LiveLocationInfo> reply, read through its generic superclass
 * signature.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.LiveLocationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

/**
 * 直播位置列表数据的解析类型
 */
class LiveLocationTypeToken extends TypeToken<WSListData<LiveLocationInfo>> {

    final LiveLocationCallback callback;

    LiveLocationTypeToken(LiveLocationCallback callback) {
        this.callback = callback;
    }

}
