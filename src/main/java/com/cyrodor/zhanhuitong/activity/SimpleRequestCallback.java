/*
 * Same adapter as PostRequestCallback, but bound to a BaseActivity: it turns the result of an
 * xUtils string request into ResponseCallback calls.
 */
package com.cyrodor.zhanhuitong.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class SimpleRequestCallback extends RequestCallBack<String> {
    final BaseActivity activity;
    private final ResponseCallback callback;

    SimpleRequestCallback(BaseActivity activity, ResponseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String arg1) {
        // onError runs first, then a network-error toast is shown through the activity's own
        // activity field. The error details are dropped.
        callback.onError();
        ToastUtils.show(activity.activity, R.string.network_exception);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw body is handed on unchecked; parsing and state checks belong to the callback.
        callback.onResult(responseInfo.result);
    }
}
