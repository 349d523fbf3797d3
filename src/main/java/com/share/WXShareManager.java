/*
 * Shares a web page link to WeChat, either into a chat or onto the timeline, using the API object
 * held by the application instance. shareWx builds the page object, the message and the request on
 * a new thread, downloading a thumbnail first when given an http URL, and then sends the request.
 * Nothing here receives WeChat's answer. bitmapToByteArray turns a decoded image into the JPEG
 * bytes the message carries as its thumbnail.
 */
package com.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvenia.library.R;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.common.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 微信分享
 */

public class WXShareManager {

    /**
     * Taken from the application when the single instance is built; shareWx sends through the
     * application's field directly rather than through this copy.
     */
    public IWXAPI api;
    private static WXShareManager manager;

    public WXShareManager() {
        api = BaseApplication.getInstance().wxAPI;
    }

    public static WXShareManager getInstance() {
        if (null == manager) {
            manager = new WXShareManager();
        }
        return manager;
    }

    public void shareWx(final int shareType, final String title, final String des, final String bitmapUrl, final String webUrl) {
        // A background thread is used because the thumbnail may be downloaded over the network,
        // which Android refuses on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //初始化一个WXWebpageObject对象
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = webUrl;
                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = title;
                msg.description = des;

                LogUtils.E("wx llll3=" + bitmapUrl);
                // bitmapUrl must not be null. On an IOException, or a URL or image that cannot be
                // read, thumbData stays unset, and the message is still sent without a thumbnail.
                if (bitmapUrl.startsWith("http")) {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(bitmapUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (myFileUrl != null) {
                        try {
                            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            if (bitmap != null) {
                                msg.thumbData = bitmapToByteArray(bitmap);
                            }
                        } catch (IOException e) {
                            LogUtils.E("wx llll5=" + e);
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Values that do not start with http use the launcher icon, re-encoded as JPEG
                    // for thumbData.
                    msg.thumbData = bitmapToByteArray(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher));
                }

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;

                //调用api接口发送数据到微信
                LogUtils.E("wx llll6=" + shareType);
                // Zero sends to a single chat; any other value, such as the 1 passed by the share
                // dialog, posts to the timeline.
                if (shareType == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                BaseApplication.getInstance().wxAPI.sendReq(req);
            }
        }).start();
    }

    /**
     * Compresses at full JPEG quality and returns the whole buffer. Closing a
     * ByteArrayOutputStream has no effect, so the catch never changes the result. The bitmap is
     * not scaled, so the array's size follows the image's pixel size and content.
     */
    private static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        try {
            output.flush();
            output.close();
        } catch (Exception e) {
            LogUtils.E("wx llll4=" + e);
            e.printStackTrace();
        }
        return output.toByteArray();
    }
}
