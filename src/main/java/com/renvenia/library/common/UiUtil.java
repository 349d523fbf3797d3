/*
 * Converts dp to pixels and forwards the status bar height.
 */
package com.renvenia.library.common;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UiUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the value: 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return SystemBarTintManager.getStatusBarHeight(context);
    }
}
