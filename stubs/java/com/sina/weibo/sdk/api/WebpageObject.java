// Stand-in for the Weibo SDK's WebpageObject (the served 11.11.1 one has no setThumbImage): a web
// page to share, on the served MediaObject (identify, title, description, actionUrl, thumbData).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject extends MediaObject {
    public String defaultText;

    /** Keeps the thumbnail as JPEG bytes in thumbData; a null bitmap leaves no thumbnail. */
    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
