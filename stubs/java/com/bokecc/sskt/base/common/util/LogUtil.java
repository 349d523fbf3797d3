// Stand-in for the CC classroom SDK's LogUtil: writes to android.util.Log.
package com.bokecc.sskt.base.common.util;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
