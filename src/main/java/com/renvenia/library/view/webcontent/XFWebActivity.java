/*
 * Concrete web screen, reachable through the router path or X5Utils.skipToWebView. It reads title,
 * url and from from the extras. Codes 1 to 4 replace them with fixed terms and about pages; any
 * other code loads the given url with a smaller title font. JavaScript and window opening are
 * enabled before the page loads.
 */
package com.renvenia.library.view.webcontent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenia.library.CommonContant;
import com.renvenia.library.view.TitleView;

/**
 * 采用X5内核的WebView
 */
@Route(path = "/library/XFWebActivity")
public class XFWebActivity extends BaseWebActivity {
    private int isFavorite = 0;
    private boolean isOnLine = true;
    /**
     * These hide the base class's title and url, so only from is written into the base.
     */
    private String title, url;
    private int liveCourseId;

    @Override
    protected void initView() {
        super.initView();
        // Sets the same back-icon action the base already installed.
        ttvLibNavigationBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
    }

    /**
     * Leaves basePresenter null, so the base skips lifecycle registration and attach.
     */
    @Override
    protected void creatPresent() {

    }

    @Override
    protected void preInit(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Missing extras leave title and url null and from 0.
            if (extras != null) {
                title = extras.getString("title");
                url = extras.getString(CommonContant.WEB_URL_PERAMETER);
                from = extras.getInt(CommonContant.FROM_TYPE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void initData() {
        // Shows the passed title first; it is replaced below when from picks a fixed page.
        if (!TextUtils.isEmpty(title)) {
            ttvLibNavigationBar.setTitle(title);
        }

        // Codes 1 to 4 map to user terms, purchase terms, privacy policy and about pages. For
        // example, from 3 shows the privacy policy whatever url was passed. Any other code,
        // including 0 from missing extras, keeps the passed url.
        if (from == 1) {
            title = "用户协议";
            url = "https://www.edu-app.example/h5/term/userTerm.html";
        } else if (from == 2) {
            title = "购买协议";
            url = "https://www.edu-app.example/h5/term/buyTerm.html";
        } else if (from == 3) {
            title = "隐私政策";
            url = "https://www.edu-app.example/h5/term/privacyTerm.html";
        } else if (from == 4) {
            title = "关于我们";
            url = "https://www.edu-app.example/h5/term/aboutus.html";
        } else {
            ttvLibNavigationBar.setTitleSize(12);
        }

        if (!TextUtils.isEmpty(title)) {
            ttvLibNavigationBar.setTitle(title);
        }
        ttvLibNavigationBar.setTitle(title);
        //app与web交互，H5通过App对象调用分享
        wvWebView.addJavascriptInterface(new X5WebJs(this), "App");
        // 设置不显示缩放控件
        wvWebView.getSettings().setDisplayZoomControls(false);
        // JavaScript must be on before loadUrl, or the page's scripts and the "App" bridge won't
        // run.
        wvWebView.getSettings().setJavaScriptEnabled(true);
        // 让JavaScript自动打开窗口
        wvWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // url is null here if from is outside 1 to 4 and no url extra was given.
        loadUrl(url);
    }

    /**
     * Clears the loading overlay before showing a network error toast.
     */
    @Override
    public void handError(String errorCode) {
        hideLoading();
        showToast("网络出错！");
    }

    @Override
    public void toLogin() {

    }
}
