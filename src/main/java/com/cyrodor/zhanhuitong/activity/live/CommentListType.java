/*
 * Gson TypeToken subclass that captures the generic type WSTrendsListData<CommentInfo>, so
 * JsonParser fills the list items as CommentInfo.
 */
package com.cyrodor.zhanhuitong.activity.live;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSTrendsListData;

class CommentListType extends TypeToken<WSTrendsListData<CommentInfo>> {
    final CommentsCallback parent;

    CommentListType(CommentsCallback parent) {
        this.parent = parent;
    }
}
