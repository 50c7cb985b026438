/*
 * Subclassing TypeToken lets Gson read WSListData<MessageInfo> from the generic superclass, so
 * each item parses as MessageInfo.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.MessageInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class MessagePageTypeToken extends TypeToken<WSListData<MessageInfo>> {
    final MessagePageCallback callback;

    MessagePageTypeToken(MessagePageCallback callback) {
        this.callback = callback;
    }
}
