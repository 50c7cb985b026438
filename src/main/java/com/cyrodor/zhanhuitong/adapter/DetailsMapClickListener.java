/*
 * Opens ExhibitionMapActivity when the map link of a related-info row is tapped. It passes the
 * adapter's coordinate string, read at click time, as the "coordinate" extra.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionMapActivity;

class DetailsMapClickListener implements OnClickListener {
	final DetailsRelateAdapter adapter;

	DetailsMapClickListener(DetailsRelateAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.getContext(),
				ExhibitionMapActivity.class);
		intent.putExtra("coordinate", adapter.coordinate);
		adapter.getContext().startActivity(intent);
	}
	
}
