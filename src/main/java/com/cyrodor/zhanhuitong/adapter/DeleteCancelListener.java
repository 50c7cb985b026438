/*
 * Handles the cancel button of the delete dialog by dismissing it. Nothing is sent or removed, and
 * onClick does not use the adapter reference.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyrodor.zhanhuitong.view.CommonDialog;

class DeleteCancelListener implements OnClickListener {
	final DynamicAdapter adapter;
	private final CommonDialog dialog;

	DeleteCancelListener(DynamicAdapter adapter, CommonDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
