package com.renvenia.module_live;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.renvenia.library.base.IApplication;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_live.networkstatus.NetStatus;
import com.renvenia.module_live.networkstatus.NetWorkStateReceiver;

/**
 * init registers the network-state receiver for connectivity changes; onTerminate does nothing.
 */
public class LiveApplication implements IApplication {
    /**
     * The network state last reported by NetWorkStateReceiver; null until the first report.
     */
    public static NetStatus netStatus;

    @Override
    public void init(Application app) {
        app.registerReceiver(new NetWorkStateReceiver(new NetWorkStateReceiver.NetWorkStatusCallback() {
            @Override
            public void callback(int netWorkStatus) {
                netStatus = NetStatus.getValOf(netWorkStatus);
                LogUtils.E("netStatus=" + netStatus);
            }
        }), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTerminate() {

    }
}
