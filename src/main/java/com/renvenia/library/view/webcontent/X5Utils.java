/*
 * Static helpers for the web screens. skipToWebView opens XFWebActivity with title, url and from
 * in the extras, using the same keys preInit reads. initX5 starts the web core's setup at
 * application level and logs whether it succeeded.
 */
package com.renvenia.library.view.webcontent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvenia.library.CommonContant;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;

public class X5Utils {
        /**
     * 跳转到web界面
     *
     */
    public static void skipToWebView(String title, String url, int from, Context context) {
        // An empty or null url shows a toast and opens nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.makeCustomToast(context.getApplicationContext(), "链接不能为空", Toast.LENGTH_LONG);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, XFWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CommonContant.WEB_URL_PERAMETER, url);
        bundle.putInt(CommonContant.FROM_TYPE, from);
        // These keys must match the ones read in preInit, or the screen gets null and 0.
        bundle.putString("title", title);
        intent.putExtras(bundle);
        // Starting from a non-activity context depends on what the caller passes.
        context.startActivity(intent);
    }

        /**
     * 初始化腾讯的X5浏览器
     */
    public static void initX5(Application application) {
        //设置腾讯TBS初始化回调
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            // arg0 is true when the core loaded, and false when the SDK falls back to its default
            // web view.
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                LogUtils.I(" onViewInitFinished is " + arg0);
            }
        };
        // Allows the core to be downloaded over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // Initialisation runs in the background and reports through cb.
        QbSdk.initX5Environment(application.getApplicationContext(), cb);

    }
}
