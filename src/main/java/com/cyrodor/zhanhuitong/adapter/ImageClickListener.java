/*
 * Opens the full-screen image viewer at the tapped image, passing its index and the adapter's
 * whole URL list; the adapter's data must be an ArrayList of strings for the cast to fit the
 * string-list extra.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Intent;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.ImageShowActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final ViewFlowImageAdapter adapter;
	private final int position;

	ImageClickListener(ViewFlowImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.getContext(), ImageShowActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("picInfos", (ArrayList) adapter.getData());
		adapter.getContext().startActivity(intent);
	}
}
