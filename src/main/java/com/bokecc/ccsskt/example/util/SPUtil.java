/*
 * Writes string values to the "cc_sp" preferences through a single shared instance, using the
 * application context.
 */
package com.bokecc.ccsskt.example.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvenia.library.base.BaseApplication;

/**
 * The classroom's saved values, in the shared preferences file "cc_sp".
 */
public class SPUtil {

    public static final String SP_NAME = "cc_sp";
    private static final SPUtil INSTANCE = new SPUtil();

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        // BaseApplication.onCreate must have run, because getInstance returns null before then.
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        sp.edit().putString(key, value).apply();
    }
}
