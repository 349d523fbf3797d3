/*
 * Starts the system camera, the gallery picker and a crop screen with startActivityForResult; each
 * uses its own request code, so the activity's onActivityResult can tell the answers apart. If no
 * installed app handles an intent, startActivityForResult throws ActivityNotFoundException.
 */
package com.renvenia.library.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统相机、相册、裁剪；结果在 onActivityResult 中按请求码返回
 */
public class SystemProgramUtils {

    public static final int REQUEST_CODE_PAIZHAO = 1;
    public static final int REQUEST_CODE_ZHAOPIAN = 2;
    public static final int REQUEST_CODE_CAIQIE = 3;

    /**
     * 拍照，照片写入 outFile
     */
    public static void paizhao(Activity activity, File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri comes from FileProviderUtils, which gives a content Uri from API 24.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(activity, outFile));
        // The grant flags let the camera app write the photo into that Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_PAIZHAO);
    }

    /**
     * 从相册选一张图片，结果的 data.getData() 为图片 Uri
     */
    public static void zhaopian(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ZHAOPIAN);
    }

    /**
     * 把 uri 的图片裁成正方形，写入 outFile
     */
    public static void caiqie(Activity activity, Uri uri, File outFile) {
        // This action is not a platform SDK constant; whether it works depends on the installed
        // apps.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 1:1 crop scaled to 300x300 pixels.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the image goes to EXTRA_OUTPUT instead of into the result
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CODE_CAIQIE);
    }
}
