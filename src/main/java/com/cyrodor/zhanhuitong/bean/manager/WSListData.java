/*
 * Fixes WSData's payload type to List<T>. Both constructors only forward to WSData.
 */
package com.cyrodor.zhanhuitong.bean.manager;

import java.util.List;

/**
 * json数据解析的泛型定义，解析数据格式为数组
 */
public class WSListData<T> extends WSData<List<T>> {
    public WSListData() {
        super();
    }

    public WSListData(int status, String info) {
        super(status, info);
    }
}
