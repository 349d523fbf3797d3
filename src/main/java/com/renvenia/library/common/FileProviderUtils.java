/*
 * Gives a Uri for a local file that can be handed to other apps.
 */
package com.renvenia.library.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件 Uri：Android 7.0 起通过本应用的 FileProvider（authority 为 包名.fileprovider）
 */
public class FileProviderUtils {

    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 this is a content Uri. The provider with this authority must be declared
            // and must cover the file, or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
