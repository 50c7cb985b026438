/*
 * Adapts an xUtils string request to a ResponseCallback. On success the raw response body goes to
 * onResult unparsed. On failure onError runs first, then the exception code and message are logged
 * and a network-exception toast is shown on activity.activity.
 */
package com.cyrodor.zhanhuitong.activity;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class UrlRequestCallback extends RequestCallBack<String> {
    final BaseActivity activity;
    private final ResponseCallback callback;

    UrlRequestCallback(BaseActivity activity, ResponseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String arg1) {
        callback.onError();
        Log.e("tag-----onFailure", arg1 + "      " + e.getExceptionCode() + "    " + e.getMessage());
        ToastUtils.show(activity.activity, R.string.network_exception);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        callback.onResult(responseInfo.result);
    }
}
