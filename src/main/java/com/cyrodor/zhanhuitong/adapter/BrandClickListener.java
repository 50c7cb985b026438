/*
 * Opens WebActivity for one brand when its view is clicked. It sends a WebInfo built from the
 * brand's project name, wap URL and logo under the "WebInfo" extra.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Intent;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.bean.FoundBrandInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;

class BrandClickListener implements View.OnClickListener {

    private final FoundBrandInfo brand;

    BrandClickListener(FoundBrandAdapter adapter, FoundBrandInfo item) {
        this.adapter = adapter;
        this.brand = item;
    }

    final FoundBrandAdapter adapter;

    @Override
    public void onClick(View v) {
        // The adapter's context both builds the intent and starts the activity, so the listener
        // needs no context of its own.
        Intent intent = new Intent(adapter.getContext(), WebActivity.class);
        WebInfo info = new WebInfo(3, brand.getProject_name(), brand.getWapurl(), brand.getLogo(), "", false);
        intent.putExtra("WebInfo", info);
        adapter.getContext().startActivity(intent);
    }
}
