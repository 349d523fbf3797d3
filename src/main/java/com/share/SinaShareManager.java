/*
 * Shares a web page link, with its title, description and thumbnail, to Sina Weibo through one
 * kept instance of the Weibo SDK handler. shareSina builds the message on a background thread and
 * hands it to the handler. The result comes back only when the sharing page passes its result
 * intent to doResultIntent, which routes it to the three callbacks below. The activity and handler
 * fields are shared between these calls, so the callbacks toast on whichever page shared last.
 */
package com.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.renvenia.library.R;
import com.renvenia.library.common.LogUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 新浪微博
 */

public class SinaShareManager implements WbShareCallback {

    /**
     * Created by getInstance on first use and kept for the life of the process.
     */
    private static SinaShareManager manager;
    /**
     * Built with the calling page's context, again whenever another page shares, so that Weibo's
     * answer returns to the page that shared.
     */
    WbShareHandler shareHandler;
    /**
     * The page that last called shareSina; the result callbacks show their toasts on it.
     */
    private Activity activity;

    public static SinaShareManager getInstance() {
        if (null == manager) {
            manager = new SinaShareManager();
        }
        return manager;
    }

    public void shareSina(Activity context, String title, String des, String bitmapUrl, String webUrl) {
        //初始化handler
        if (shareHandler == null || this.activity != context) {//用你分享页面的context

            shareHandler = new WbShareHandler(context);
            //注册到新浪
            shareHandler.registerApp();
        }
        this.activity = context;
        // The thumbnail may be fetched over the network, which Android refuses on the main thread,
        // so the message is built and sent from a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化微博的分享消息
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                WebpageObject mediaObject = new WebpageObject();
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = title;
                mediaObject.description = des;

                // bitmapUrl must not be null. A malformed URL, a failed download or any other
                // exception is swallowed, leaving the thumbnail unset while the message is still
                // shared.
                if (bitmapUrl.startsWith("http")) {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(bitmapUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        mediaObject.setThumbImage(BitmapFactory.decodeStream(is));
                        is.close();
                    } catch (Exception e) {
                    }
                } else {
                    // Values that do not start with http use the app's launcher icon as the
                    // thumbnail.
                    mediaObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
                }

                mediaObject.actionUrl = webUrl;//分享页面的地址
                mediaObject.defaultText = title;
                weiboMessage.mediaObject = mediaObject;

                shareHandler.shareMessage(weiboMessage, false);
            }
        }).start();

    }

    /**
     * 微博的分享结果经分享页的onActivityResult交回，由下面的回调提示
     */
    public void doResultIntent(Intent data) {
        // Before the first share the handler is null and the intent is ignored.
        if (shareHandler != null) {
            shareHandler.doResultIntent(data, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
        LogUtils.E("onWbShareSuccess");
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(activity, "分享取消！", Toast.LENGTH_SHORT).show();
        LogUtils.E("onWbShareCancel");
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(activity, "分享失败！", Toast.LENGTH_SHORT).show();
        LogUtils.E("onWbShareFail");
    }
}
