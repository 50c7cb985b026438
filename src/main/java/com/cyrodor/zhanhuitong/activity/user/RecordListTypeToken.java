/*
 * Gson type token that captures WSListData<RecordInfo>, so the element type survives erasure when
 * RecordLoadCallback parses a page.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.RecordInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

class RecordListTypeToken extends TypeToken<WSListData<RecordInfo>> {
    final RecordLoadCallback callback;

    RecordListTypeToken(RecordLoadCallback callback) {
        this.callback = callback;
    }
}
