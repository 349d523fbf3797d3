/*
 * Bridge object that page script calls as App.shareApp with a JSON string. The string is parsed
 * into a ShareResult, and a share dialog for that title, text, image and link is posted to the UI
 * thread of the held activity.
 */
package com.renvenia.library.view.webcontent;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.bean.ShareResult;
import com.google.gson.Gson;
import com.share.view.ShareTypeDialog;

/**
 * 应用于X5WebView的JS交互拦截类
 */
public class X5WebJs {
    /**
     * Held strongly for as long as the web view keeps this bridge.
     */
    private Activity mActivity;

    public X5WebJs(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only methods with this annotation are callable from page script.
     */
    @JavascriptInterface
    public void shareApp(String msg) {
        Gson gson = new Gson();
        // Parsing happens on the bridge thread, before the activity check.
        ShareResult shareResult = gson.fromJson(msg, ShareResult.class);
        if (mActivity == null) {
            return;
        }
        // JS桥的方法不在UI线程上运行，分享弹窗须在UI线程创建
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        new ShareTypeDialog().initShareDialog(mActivity, shareResult.getTitle(),
                shareResult.getContent(), shareResult.getImgUrl(),
                shareResult.getWebUrl());
            }
        });
        // Logs right after posting, so this line may appear before the dialog opens.
        LogUtils.E("msghhhh=" + msg);
    }
}
