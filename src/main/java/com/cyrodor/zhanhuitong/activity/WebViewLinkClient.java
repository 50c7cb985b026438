/*
 * Keeps link navigation inside the WebView, except links ending in .apk. Those go to an
 * ACTION_VIEW intent for another app to handle.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLinkClient extends WebViewClient {
    final WebActivity activity;

    WebViewLinkClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (url.endsWith(".apk")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView that the URL was handled here, in both branches.
        return true;
    }
}
