/*
 * Gson type token that captures WSData<CardInfo>, so the generic parameter survives erasure when
 * BusinessCardCallback parses a card response.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.CardInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSData;

class CardInfoTypeToken extends TypeToken<WSData<CardInfo>> {
    final BusinessCardCallback callback;

    CardInfoTypeToken(BusinessCardCallback callback) {
        this.callback = callback;
    }
}
