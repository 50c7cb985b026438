/*
 * Receives the HTTP result of deleting one dynamic. A failed request only shows a network error
 * toast. On a response, parseResponse decides the outcome. Only when it returns true is the
 * dynamic removed from the adapter's list and the list view refreshed.
 */
package com.cyrodor.zhanhuitong.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.bean.DynamicInfo;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class DeleteResponseCallback extends RequestCallBack<String> {
	final DynamicAdapter adapter;
	private final DynamicInfo dynamic;

	DeleteResponseCallback(DynamicAdapter adapter, DynamicInfo dynamic) {
		this.adapter = adapter;
		this.dynamic = dynamic;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ToastUtils.show(adapter.getContext(), R.string.network_exception);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// parseResponse also shows the server message and may open the login screen, so that
		// happens here before any removal.
		boolean success = adapter.parseResponse(responseInfo.result);
		if (success) {
			adapter.dynamics.remove(dynamic);
			adapter.notifyDataSetChanged();
		}
	}
}
