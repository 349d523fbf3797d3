package com.renvenia.module_live.networkstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Calls the callback given at construction on every broadcast, so that callback must not be null.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    NetWorkStatusCallback mCallback;

    public NetWorkStateReceiver(NetWorkStatusCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before API 21 only the fixed Wi-Fi and mobile entries are queried; from 21 every network
        // from getAllNetworks is scored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without Wi-Fi or without a mobile radio has no entry for it (null).
            boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
            boolean dataConnected = dataNetInfo != null && dataNetInfo.isConnected();
            if (wifiConnected && dataConnected) {
                mCallback.callback(NetStatus.allNet.getVal());
            } else if (wifiConnected && !dataConnected) {
                mCallback.callback(NetStatus.wifiNet.getVal());
            } else if (!wifiConnected && dataConnected) {
                mCallback.callback(NetStatus.dataNet.getVal());
            } else {
                mCallback.callback(NetStatus.noNet.getVal());
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            // Score weights: a disconnected mobile network adds 1, a connected one adds 2, and a
            // connected Wi-Fi network adds 4. One connected mobile network alone gives 2. A network
            // that is gone by the time its info is asked for (null) adds nothing.
            int netWorkState = 0;
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo == null) {
                    continue;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE &&
                        !networkInfo.isConnected()) {
                    netWorkState++;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE &&
                        networkInfo.isConnected()) {
                    netWorkState += 2;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                    netWorkState += 4;
                }
            }
            // Wi-Fi plus a connected mobile network (6) is allNet. A disconnected mobile network
            // (1) counts as no mobile network, so 1 is noNet and 5 is wifiNet.
            switch (netWorkState) {
                case 0: // noNet
                case 1:
                    mCallback.callback(NetStatus.noNet.getVal());
                    break;
                case 2: // dataNet
                    mCallback.callback(NetStatus.dataNet.getVal());
                    break;
                case 4: // wifiNet
                case 5:
                    mCallback.callback(NetStatus.wifiNet.getVal());
                    break;
                case 6: // allNet
                    mCallback.callback(NetStatus.allNet.getVal());
                    break;
            }
        }
    }

    public interface NetWorkStatusCallback {
        void callback(int netWorkStatus);
    }
}
