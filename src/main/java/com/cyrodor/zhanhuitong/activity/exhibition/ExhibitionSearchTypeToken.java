/*
 * Gson type token that captures WSListData<ExhibitionInfo> for parsing a search page; the stored
 * callback reference is never read here.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchTypeToken extends TypeToken<WSListData<ExhibitionInfo>> {

    final ExhibitionSearchCallback listener;

    ExhibitionSearchTypeToken(ExhibitionSearchCallback listener) {
        this.listener = listener;
    }

}
