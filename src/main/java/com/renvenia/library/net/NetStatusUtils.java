/*
 * Reports whether the device has an active, connected network by asking the platform connectivity
 * service through the application context.
 */
package com.renvenia.library.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvenia.library.base.BaseApplication;

/**
 * 网络状态
 */
public class NetStatusUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the method reports not connected. An active
        // network that is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
