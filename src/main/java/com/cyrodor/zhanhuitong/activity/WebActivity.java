/*
 * Shows a web page described by a WebInfo passed in the intent, with a title chosen by page type,
 * an optional share button and a progress bar. onCreate reads the extras, sets the title and
 * exposes JsBridge to scripts. It installs WebChromeProgressClient to hide the progress bar at 100
 * percent and WebViewLinkClient to keep links inside the view, then loads the page. Back, from the
 * top bar or the hardware key, steps through the web history first. With no history left, it
 * closes the screen, first opening MainTabHost when the isType extra was true.
 */
package com.cyrodor.zhanhuitong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.core.AppManager;

@SuppressLint("JavascriptInterface")
public class WebActivity extends BaseActivity {

    @ViewInject(R.id.webview)
    WebView webView;

    /**
     * Set from the isType extra; when true, leaving the page opens MainTabHost.
     */
    private boolean fromPush = false;

    private ShareInfo shareInfo;
    private WebInfo webInfo;

    /**
     * Any exception, including missing extras, is caught here and leaves webInfo null and fromPush
     * false. The caller must therefore supply the WebInfo extra, because setupTitle and loadUrl
     * read it.
     */
    private void readArguments() {
        try {
            webInfo = (WebInfo) getIntent().getExtras().getSerializable("WebInfo");
            fromPush = getIntent().getExtras().getBoolean("isType");
        } catch (Exception e) {
        }
    }

    private void setupTitle() {
        // Types 1 to 4 use a fixed title resource, while 0 and 5 to 7 use the page's own title.
        // Any other value sets no title here.
        switch (webInfo.getPageType()) {
            case 0:
                super.setTopBarTitle(webInfo.getTitle());
                break;
            case 1:
                super.setTitleText(R.string.information_detail);
                break;
            case 2:
                super.setTitleText(R.string.activities_detail);
                break;
            case 3:
                super.setTitleText(R.string.brand_detail);
                break;
            case 4:
                super.setTitleText(R.string.msg_detail);
                break;
            case 5:
                super.setTopBarTitle(webInfo.getTitle());
                break;
            case 6:
                super.setTopBarTitle(webInfo.getTitle());
                break;
            case 7:
                super.setTopBarTitle(webInfo.getTitle());
                break;
            default:
                break;
        }
        // The top bar's right image becomes the share icon only when the page allows sharing.
        if (webInfo.isShare()) {
            super.getRightImage().setVisibility(View.VISIBLE);
            super.getRightImage().setImageResource(R.drawable.icon_share);
        }
    }

    @OnClick(R.id.top_bar_back)
    public void clickBtnReback(View v) {
        // Same back logic as onKeyDown, so the top bar button and the hardware key behave the same
        // way.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (fromPush) {
                startActivity(new Intent(activity.getApplicationContext(), MainTabHost.class));
            }
            AppManager.getInstance().finishActivity(activity);
        }
    }

    @OnClick(R.id.top_bar_operation)
    public void clickBtnShare(View v) {
        // Only page types 1 and 2 get share text: type 1 names the source and type 2 repeats the
        // title. Other types share only the title, link and thumbnail.
        Intent intent = new Intent(activity, ShareActivity.class);
        shareInfo = new ShareInfo(webInfo.getTitle(), webInfo.getWapUrl(), webInfo.getThumb());
        if (webInfo.getPageType() == 1) {
            shareInfo.setContent(getString(R.string.information_share_msg, webInfo.getSource()));
        } else if (webInfo.getPageType() == 2) {
            shareInfo.setContent(getString(R.string.activitys_share_msg, webInfo.getTitle()));
        }
        intent.putExtra("ShareInfo", shareInfo);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        super.initProgressViews();
        ViewUtils.inject(this);
        // Must run before setupTitle and loadUrl, which both read webInfo.
        readArguments();
        setupTitle();
        JsBridge bridge = new JsBridge(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 4.2 以下页面可经反射调用桥对象
            webView.addJavascriptInterface(bridge, "androidGetValue");
        }
        webView.setWebChromeClient(new WebChromeProgressClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放，默认为true。
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //带Viewport标签
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(webInfo.getWapUrl());
        webView.setWebViewClient(new WebViewLinkClient(this));
        super.setProgressVisibility(View.VISIBLE);// 显示进度条
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (fromPush) {
                    startActivity(new Intent(activity.getApplicationContext(), MainTabHost.class));
                }
                AppManager.getInstance().finishActivity(activity);
            }
            // The back key is always consumed here, even when it closes the screen.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
