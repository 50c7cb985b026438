/*
 * Gson type token carrying the generic type WSListData of ServeTypeInfo, letting JsonParser
 * rebuild the service type response; it also keeps its creating callback.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ServeTypeInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

@SuppressWarnings("unused")
class ServeTypeListType extends TypeToken<WSListData<ServeTypeInfo>> {

    final ServeTypeCallback callback;

    ServeTypeListType(ServeTypeCallback callback) {
        this.callback = callback;
    }

}
