/*
 * Keeps the same List<T> payload as WSData, plus one TrendsInfo banner held beside the list. The
 * banner stays null unless setBanner is called.
 */
package com.cyrodor.zhanhuitong.bean.manager;

import com.cyrodor.zhanhuitong.bean.TrendsInfo;

import java.util.List;

/**
 * json数据解析的泛型定义，解析数据格式为数组
 */
public class WSTrendsListData<T> extends WSData<List<T>> {
    public WSTrendsListData() {
        super();
    }

    public WSTrendsListData(int status, String info) {
        super(status, info);
    }
    TrendsInfo banner;

    public TrendsInfo getBanner() {
        return banner;
    }

    public void setBanner(TrendsInfo banner) {
        this.banner = banner;
    }
}
