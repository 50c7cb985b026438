/*
 * Gson type token for a WSTrendsListData<CommentInfo> reply. As a named subclass it keeps the full
 * generic type in its superclass signature, where TypeToken reads it.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSTrendsListData;

/**
 * 评论列表数据的解析类型
 */
class CommentListTypeToken extends TypeToken<WSTrendsListData<CommentInfo>> {

    final MapTrendsListCallback callback;

    CommentListTypeToken(MapTrendsListCallback callback) {
        this.callback = callback;
    }

}
