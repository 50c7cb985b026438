/*
 * Keeps the same List<T> payload as WSData, plus the list of banner pictures the reply carries
 * beside it. The banner is null when the reply has none.
 */
package com.cyrodor.zhanhuitong.bean.manager;

import com.cyrodor.zhanhuitong.bean.BannerInfo;

import java.util.List;

/**
 * json数据解析的泛型定义，解析数据格式为数组，附带广告图
 */
public class WSBannerListData<T> extends WSData<List<T>> {
    public WSBannerListData() {
        super();
    }

    public WSBannerListData(int status, String info) {
        super(status, info);
    }
    List<BannerInfo> banner;

    public List<BannerInfo> getBanner() {
        return banner;
    }
}
