// Stand-in for the CC SDKs' common Tools class: showToast with the application context that the
// SDK init stand-ins (LiveSDKHelper.initSDK, CCInteractSDK.init) hand in.
package com.bokecc.common.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Tools {

    private static Context appContext;

    /** Called by the SDK init stand-ins with the Application. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String message) {
        if (appContext == null) {
            Log.w("Tools", "no SDK initialised, toast dropped: " + message);
            return;
        }
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
