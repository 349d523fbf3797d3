// Stand-in for the CC live UI module's LiveSDKHelper: initSDK keeps the Application for the
// stand-ins (Tools' toasts); there is no vendor service to start.
package com.bokecc.livemodule;

import android.app.Application;

import com.bokecc.common.utils.Tools;

public class LiveSDKHelper {

    public static void initSDK(Application application) {
        Tools.init(application);
    }
}
