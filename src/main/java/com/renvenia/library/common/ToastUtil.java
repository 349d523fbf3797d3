/*
 * Shows a Toast with the given text and duration, for example Toast.LENGTH_SHORT.
 */
package com.renvenia.library.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastUtil {

    public static void makeCustomToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
