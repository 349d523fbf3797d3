/*
 * Reads the status bar height from the platform's dimension resource.
 */
package com.renvenia.library.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * 系统状态栏
 */
public class SystemBarTintManager {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
