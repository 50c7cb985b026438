/*
 * Gson type token that captures WSListData<TicketInfo>, so the element type survives erasure when
 * TicketLoadCallback parses a page.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.TicketInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class TicketListTypeToken extends TypeToken<WSListData<TicketInfo>> {
    final TicketLoadCallback callback;

    TicketListTypeToken(TicketLoadCallback callback) {
        this.callback = callback;
    }
}
