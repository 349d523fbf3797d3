package com.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.renvenia.library.R;
import com.renvenia.library.common.ToastUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * QQ分享
 */

public class QQShareManager {

    /**
     * Created lazily on the first getInstance() call; the null check has no locking, so call it
     * from one thread.
     */
    private static QQShareManager manager;
    private Tencent mTencent;

    public static QQShareManager getInstance() {
        if (null == manager) {
            manager = new QQShareManager();
        }
        return manager;
    }

    /**
     * @param shareTitle
     * @param shareContent
     * @param bitmapUrl    图片处理
     * @param webUrl
     */
    public void shareToQQ(final Activity activity, String shareTitle, String shareContent, String bitmapUrl, String webUrl, final MyShareListener myShareListener) {
        // A new Tencent instance is created on every share and bound to the calling activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

        final Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webUrl);
        // bitmapUrl must not be null; only http(s) values are sent as an image URL, and anything
        // else falls back to the launcher icon, as a local file.
        if (bitmapUrl.startsWith("http")) {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, bitmapUrl);
        } else {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, launcherIconPath(activity));
        }
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "返回杏林天下");
        // This flag hides the Qzone entry in QQ's share dialog, so the share goes to QQ chats
        // only.
        bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);

        // Each outcome is shown to the user as a toast on the calling activity, and passed on to
        // myShareListener when one is given.
        mTencent.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtil.makeCustomToast(activity, "分享成功！", 0);
                if (myShareListener != null) {
                    myShareListener.shareSuccess();
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.makeCustomToast(activity, "分享出错！", 0);
                if (myShareListener != null) {
                    myShareListener.shareFail();
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.makeCustomToast(activity, "取消分享！", 0);
                if (myShareListener != null) {
                    myShareListener.shareCancel();
                }
            }
        });
    }

    /**
     * Writes the launcher icon to the cache folder and returns its path, or null if it cannot be
     * written.
     */
    private static String launcherIconPath(Activity activity) {
        File icon = new File(activity.getCacheDir(), "share_icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return icon.getAbsolutePath();
    }
}
