/*
 * Returns device identity strings straight from android.os.Build fields, with no caching or
 * formatting.
 */
package com.renvenia.library.common;

import android.os.Build;

/**
 * 设备信息
 */
public class OSUtils {

    /**
     * 设备厂商，如 Xiaomi
     */
    public static String getDeviceName() {
        // Returns the manufacturer field, not a name the user has set.
        return Build.MANUFACTURER;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本，如 9
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
