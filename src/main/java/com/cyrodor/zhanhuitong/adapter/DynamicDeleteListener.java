/*
 * Handles a tap on a row's delete text by passing that row's dynamic to showDeleteConfirm. Each
 * bind creates a new instance, so the dynamic matches the row shown.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyrodor.zhanhuitong.bean.DynamicInfo;

class DynamicDeleteListener implements OnClickListener {
	final DynamicAdapter adapter;
	private final DynamicInfo dynamic;

	DynamicDeleteListener(DynamicAdapter adapter, DynamicInfo dynamic) {
		this.adapter = adapter;
		this.dynamic = dynamic;
	}

	@Override
	public void onClick(View view) {
		adapter.showDeleteConfirm(dynamic);
	}

}
