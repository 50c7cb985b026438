/*
 * Handles the confirm button of the delete dialog. It dismisses the dialog first and then has the
 * adapter send the delete request for the dynamic this listener was built with.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyrodor.zhanhuitong.bean.DynamicInfo;
import com.cyrodor.zhanhuitong.view.CommonDialog;

class DeleteConfirmListener implements OnClickListener {
	final DynamicAdapter adapter;
	private final CommonDialog dialog;
	private final DynamicInfo dynamic;

	DeleteConfirmListener(DynamicAdapter adapter, CommonDialog dialog, DynamicInfo dynamic) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.dynamic = dynamic;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		adapter.deleteDynamic(dynamic);
	}
}
