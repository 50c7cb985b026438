/*
 * Gson type token that captures WSListData<ExhibitionInfo> for parsing a list page; the stored
 * callback reference is never read here.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

/**
 * Activity: ExhibitionListActivity
 */
class ExhibitionListTypeToken extends TypeToken<WSListData<ExhibitionInfo>> {

    final ExhibitionListCallback listener;

    ExhibitionListTypeToken(ExhibitionListCallback listener) {
        this.listener = listener;
    }

}
