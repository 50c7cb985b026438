/*
 * Gson type token that captures WSData<ExhibitionDetails> for JsonParser.fromJson in the details
 * callback; the stored callback reference is never read here.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetails;
import com.cyrodor.zhanhuitong.bean.manager.WSData;

/**
 * Activity: ExhibitionDetailsActivity
 */
class ExhibitionDetailsTypeToken extends TypeToken<WSData<ExhibitionDetails>> {

    final ExhibitionDetailsCallback listener;

    ExhibitionDetailsTypeToken(ExhibitionDetailsCallback listener) {
        this.listener = listener;
    }

}
