/*
 * A WebView from the com.tencent.smtt SDK that configures itself in the two-argument constructor.
 * It turns on JavaScript, script-opened windows and DOM storage, fits pages to the screen width,
 * disables zoom, and uses default caching. It then installs a plain WebViewClient so that links
 * load inside the view.
 */
package com.renvenia.library.view.webcontent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 采用X5内核的WebView（X5内核不可用时由SDK退回系统WebView）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
        // 页面内的链接在本控件内打开，不跳到外部浏览器
        setWebViewClient(new WebViewClient());
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        // 直播页等H5页面需要JS，各页面都不再单独打开
        webSetting.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        // Together with the next line, lays pages out at their own viewport width and then zooms
        // out so the whole width fits the view.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        // LOAD_DEFAULT follows the HTTP cache headers when deciding whether to use the cache or
        // the network.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
