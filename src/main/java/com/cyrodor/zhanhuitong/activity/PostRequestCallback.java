/*
 * Turns the result of an xUtils string request into ResponseCallback calls for
 * ApiFragment.sendRequest.
 */
package com.cyrodor.zhanhuitong.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class PostRequestCallback extends RequestCallBack<String> {
    final ApiFragment fragment;
    private final ResponseCallback callback;

    PostRequestCallback(ApiFragment fragment, ResponseCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String arg1) {
        // The caller's onError runs before the generic network-error toast, and the HttpException
        // detail is not passed on.
        callback.onError();
        ToastUtils.show(fragment.getActivity(), R.string.network_exception);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The body is passed on raw; checking the state field is left to the caller, for example
        // through ApiFragment.handleResponse.
        callback.onResult(responseInfo.result);
    }
}
