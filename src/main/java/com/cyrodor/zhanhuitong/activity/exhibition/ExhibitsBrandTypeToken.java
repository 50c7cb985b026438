/*
 * Gson type token that captures WSListData<ExhibitsBrandInfo> for parsing a brand page; the stored
 * callback reference is never read here.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitsBrandInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;

/**
 * Activity: ExhibitsBrandActivity
 */
class ExhibitsBrandTypeToken extends TypeToken<WSListData<ExhibitsBrandInfo>> {

    final ExhibitsBrandCallback listener;

    ExhibitsBrandTypeToken(ExhibitsBrandCallback listener) {
        this.listener = listener;
    }

}
