/*
 * xUtils request callback that drops both success and failure, so a request sent with it gives the
 * caller no result, no error and no toast.
 */
package com.cyrodor.zhanhuitong.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NoOpRequestCallback extends RequestCallBack<String> {
    final BaseActivity activity;

    NoOpRequestCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
    }
}
