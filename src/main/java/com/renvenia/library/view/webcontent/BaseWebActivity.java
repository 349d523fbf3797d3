/*
 * Abstract base screen that shows a web page in an X5WebView, with a title bar, a load-progress
 * bar and a loading overlay. preInit reads title, url and a from code out of the intent extras.
 * initView then builds and attaches the subclass's presenter, wires the back icon, progress
 * display and two JavaScript bridges. Subclasses decide in initData what to load and call loadUrl.
 */
package com.renvenia.library.view.webcontent;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.library.common.StatusBarUtil;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.TitleView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * 加载网页的Activity父类
 */
public abstract class BaseWebActivity<T extends BasePresenter> extends BaseMvpActivity implements BaseView {
    /**
     * These four views are filled by BaseWebActivity_ViewBinding. They are null before binding and
     * again after unbind.
     */
    @BindView(2131427632)
    protected TitleView ttvLibNavigationBar;
    @BindView(2131427534)
    ProgressBar prbWebLoadProgress;
    @BindView(2131427671)
    protected X5WebView wvWebView;
    @BindView(2131427440)
    EmptyLayout elWebError;
    /**
     * Assigned by the subclass in creatPresent. It may stay null, and then the attach steps in
     * initView are skipped.
     */
    protected T basePresenter;

    /**
     * Filled by preInit; missing extras leave null and 0. XFWebActivity declares its own private
     * title and url, which hide these two, so from is the only one it shares.
     */
    String title;
    String url;
    int from;

    /**
     * Must assign basePresenter, because initView checks the field right after calling this.
     */
    @Override
    protected abstract void creatPresent();

    @Override
    protected void initView() {
        creatPresent();
        // Only a BaseMvpPresenter is registered as a lifecycle observer; any other presenter is
        // just attached to the view.
        if (basePresenter instanceof BaseMvpPresenter) {
            getLifecycle().addObserver((LifecycleObserver) basePresenter);
        }
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        //设置沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        //设置窗口透明模式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The back icon closes the screen.
        ttvLibNavigationBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        //显示网页加载进度
        wvWebView.setWebChromeClient(new MyWebChromClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                return super.onConsoleMessage(message);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(webView, url, message, result);
            }

            // newProgress runs 0 to 100. Any value below 100 shows the bar with that value, for
            // example 40 gives a visible bar at 40%. At 100 the bar is hidden and a 500 ms fade is
            // started on it that also ends hidden.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                prbWebLoadProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    prbWebLoadProgress.setVisibility(View.INVISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(500);
                    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            prbWebLoadProgress.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };
                    alphaAnimation.setAnimationListener(animationListener);
                    prbWebLoadProgress.startAnimation(alphaAnimation);
                } else {
                    prbWebLoadProgress.setVisibility(View.VISIBLE);
                }
            }
        });

        //app与web交互，H5通过App对象调用分享
        wvWebView.addJavascriptInterface(new X5WebJs(this), "App");
        //设置不显示缩放控件
        wvWebView.getSettings().setDisplayZoomControls(false);
        // Disables the edge glow/bounce on the underlying view.
        wvWebView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭越界回弹
        // Exposed to page script as "Android"; the callback does nothing here.
        wvWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {
            }
        }, "Android");
    }

    /**
     * Left empty so subclasses choose the page and load it.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void preInit(Intent intent) {
        // With no intent or no extras, title and url stay null and from stays 0. getInt also
        // returns 0 when FROM_TYPE is absent.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                title = extras.getString("title");
                url = extras.getString(CommonContant.WEB_URL_PERAMETER);
                from = extras.getInt(CommonContant.FROM_TYPE);
            }
        }
    }

    /**
     * Back always closes the screen instead of stepping back through the page history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_webcontent;
    }

    @Override
    public void showLoading() {
        // Shows the overlay in transparent loading mode; hideLoading removes it.
        elWebError.setErrorType(EmptyLayout.TRANSPARENT_LOADING);
    }

    @Override
    public void hideLoading() {
        elWebError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }


    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    /**
     * 加载url
     */
    protected void loadUrl(String url) {
        wvWebView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter is still set during the base teardown.
        basePresenter = null;
    }
}
