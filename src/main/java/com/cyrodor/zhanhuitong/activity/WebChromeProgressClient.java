/*
 * Hides WebActivity's progress bar once a page reports 100 percent. Lower values leave the bar as
 * it is.
 */
package com.cyrodor.zhanhuitong.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeProgressClient extends WebChromeClient {
    final WebActivity activity;

    WebChromeProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.setProgressVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
