/*
 * Fragment that shows one page in an X5WebView with a progress bar. The page url comes from the
 * fragment arguments under SHOP_URL and is loaded once the views are set up, in initData. Progress
 * display and the no-op "Android" bridge match BaseWebActivity, but there is no "App" share bridge
 * here and JavaScript is not switched on.
 */
package com.renvenia.library.view.webcontent;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.renvenia.library.base.BaseMvpFragment;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * 采用X5内核的WebView
 */
public class XFWebFragment extends BaseMvpFragment {

    /**
     * Filled by XFWebFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(2131427534)
    ProgressBar prbWebLoadProgress;
    @BindView(2131427671)
    protected X5WebView wvWebView;
    private String url;

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        // Requires arguments to be set before the fragment starts. A missing SHOP_URL leaves url
        // null.
        url = getArguments().getString(CommonContant.SHOP_URL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5_webcontent;
    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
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

            // Below 100 the bar shows the current value. At 100 it is hidden and then faded over
            // 500 ms, ending hidden.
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
        //设置不显示缩放控件
        wvWebView.getSettings().setDisplayZoomControls(false);
        // Disables the edge glow/bounce on the underlying view.
        wvWebView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭越界回弹
        // Exposed to page script as "Android"; the callback does nothing.
        wvWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {
            }
        }, "Android");
    }

    /**
     * 加载url
     */
    protected void loadUrl(String url) {
        wvWebView.loadUrl(url);
    }


    /**
     * The page loads here, not in lazyLoad, so it loads as soon as the fragment's views are ready.
     */
    @Override
    protected void initData() {
        loadUrl(url);
    }

    @Override
    public void toLogin() {

    }

    /**
     * Errors are ignored; the progress bar is the only feedback.
     */
    @Override
    public void handError(String errorCode) {
    }

    /**
     * Nothing is deferred; initData already loads the page.
     */
    @Override
    protected void lazyLoad() {

    }
}
