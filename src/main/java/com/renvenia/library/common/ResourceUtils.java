/*
 * Static helpers that decode a resource into a Bitmap and build time-stamped identifiers.
 */
package com.renvenia.library.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceUtils {
    /*根据资源id获取bitmap*/
    public static Bitmap getShareBitmap(Context context, int resId) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }


    /**
     * A null type gives just the millisecond clock; otherwise the type is prefixed, so type "img"
     * at clock 42 gives "img42".
     */
    public static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
}
