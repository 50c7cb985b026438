/*
 * Gson type token for a WSBannerListData<LiveInfo> reply, which holds both the live items and the
 * banner list.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.LiveInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSBannerListData;

/**
 * 首页视频直播图文直播列表数据请求成功之后，解析LiveInfo，同时获取到有广告集合信息
 */
class LiveBannerTypeToken extends TypeToken<WSBannerListData<LiveInfo>> {

    final LiveLoadCallback callback;

    LiveBannerTypeToken(LiveLoadCallback callback) {
        this.callback = callback;
    }

}
