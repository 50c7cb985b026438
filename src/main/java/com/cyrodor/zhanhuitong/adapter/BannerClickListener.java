/*
 * Routes a banner tap to a screen chosen by the banner's type. An empty type opens a web page
 * built from the title and URL, "1" opens exhibition details and "2" opens an exhibition list. For
 * "1" and "2" the URL field carries the id passed as the extra.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Intent;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionListActivity;
import com.cyrodor.zhanhuitong.bean.BannerInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;

class BannerClickListener implements View.OnClickListener {
	/**
	 * Package-private so the tap handler can reach the adapter's context for building and starting
	 * the intent.
	 */
	final BannerAdapter adapter;
	private final BannerInfo info;

	BannerClickListener(BannerAdapter adapter, BannerInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (StringUtils.isEmpty(info.getType())) {
			intent = new Intent(adapter.getContext(), WebActivity.class);
			intent.putExtra("WebInfo", new WebInfo(0, info.getTitle(), info.getUrl(), false));
		} else if (info.getType().equals("1")) {
			intent = new Intent(adapter.getContext(), ExhibitionDetailsActivity.class);
			intent.putExtra("exhid", info.getUrl());
		} else if (info.getType().equals("2")) {
			intent = new Intent(adapter.getContext(), ExhibitionListActivity.class);
			intent.putExtra("tradeid", info.getUrl());
		}
		// unknown banner types have no target
		if (intent != null) {
			adapter.getContext().startActivity(intent);
		}
	}
}
