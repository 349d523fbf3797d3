/*
 * Static wrappers over android.util.Log that all use one shared, settable tag.
 */
package com.renvenia.library.common;

import android.util.Log;

/**
 * 日志；标签为应用名（Session 读取应用信息后设置）
 */
public class LogUtils {

    public static String sLogTag = "education";

    public static void E(String msg) {
        // String.valueOf turns a null message into "null".
        Log.e(sLogTag, String.valueOf(msg));
    }

    public static void I(String msg) {
        Log.i(sLogTag, String.valueOf(msg));
    }

    public static void D(String msg) {
        Log.d(sLogTag, String.valueOf(msg));
    }
}
