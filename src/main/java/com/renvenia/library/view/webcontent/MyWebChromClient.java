/*
 * Chrome client whose video placeholder image is a local drawable, decoded through the
 * application's resources. If decoding throws, the SDK default placeholder is used instead.
 */
package com.renvenia.library.view.webcontent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvenia.library.R;
import com.renvenia.library.base.BaseApplication;
import com.tencent.smtt.sdk.WebChromeClient;

public class MyWebChromClient extends WebChromeClient {
    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = null;
        try {
            //用本地图片作为视频封面
            bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.ic_empty_zhihu);
        } catch (Exception e) {
            //失败时返回默认的封面
            bitmap = super.getDefaultVideoPoster();
        }
        // decodeResource returns null rather than throwing when it can't decode, and that null is
        // returned as is.
        return bitmap;
    }
}
