/*
 * QQ login listener. On completion it takes the openid from the returned JSON object and passes it
 * to BaseActivity.onQqLoginComplete, along with the stored action type and extra value.
 */
package com.cyrodor.zhanhuitong.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class ShareAuthListener implements IUiListener {
    final BaseActivity activity;
    private final int actionType;
    private final String extra;

    ShareAuthListener(BaseActivity activity, int actionType, String extra) {
        this.activity = activity;
        this.actionType = actionType;
        this.extra = extra;
    }

    @Override
    public void onComplete(Object o) {
        // The cast expects a JSONObject result, and optString gives an empty string when openid is
        // absent. Error and cancel do nothing.
        activity.onQqLoginComplete(((JSONObject) o).optString("openid"), actionType, extra);
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
