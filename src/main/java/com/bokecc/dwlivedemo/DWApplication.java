/*
 * Application hook that logs and then starts the live SDK through LiveSDKHelper when init is
 * called.
 */
package com.bokecc.dwlivedemo;

import android.app.Application;

import com.bokecc.livemodule.LiveSDKHelper;
import com.renvenia.library.base.IApplication;
import com.renvenia.library.common.LogUtils;

public class DWApplication implements IApplication {

    private static final String TAG = "DWApplication";

    @Override
    public void init(Application application) {
        LogUtils.E("DWApplication init");
        // The SDK is set up here, so it is ready before any live screen opens.
        LiveSDKHelper.initSDK(application);
    }

    @Override
    public void onTerminate() {

    }
}
