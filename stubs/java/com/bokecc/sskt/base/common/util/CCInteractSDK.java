// Stand-in for the CC classroom SDK's CCInteractSDK: init keeps the Application for the stand-ins
// (Tools' toasts); onTerminate forgets it. There is no vendor service to start or stop.
package com.bokecc.sskt.base.common.util;

import android.app.Application;

import com.bokecc.common.utils.Tools;

public class CCInteractSDK {

    private static CCInteractSDK instance;
    private Application application;

    public static void init(Application application, boolean debug) {
        instance = new CCInteractSDK();
        instance.application = application;
        Tools.init(application);
    }

    public static CCInteractSDK getInstance() {
        return instance;
    }

    public void onTerminate() {
        application = null;
    }
}
