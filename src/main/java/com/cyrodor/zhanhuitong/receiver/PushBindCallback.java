/*
 * Callback for the asynchronous push-ID registration POST that PushReceiver sends; it keeps the
 * receiver that created it, and its success and failure handlers both return without further
 * action.
 */
package com.cyrodor.zhanhuitong.receiver;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 注册推送ID请求的回调处理类
 *
 */
class PushBindCallback extends RequestCallBack<String> {
	final PushReceiver pushReceiver;

    PushBindCallback(PushReceiver pushReceiver) {
        this.pushReceiver = pushReceiver;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
