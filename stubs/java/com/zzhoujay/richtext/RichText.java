// Stand-in for the RichText library's RichText class (com.zzhoujay.richtext, not served by Maven
// Central): from(html).into(textView) shows the HTML through android.text.Html; initCacheDir and
// recycle manage the cache directory it would keep images in. Only the members the app calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public final class RichText {

    private static File cacheDir;

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    @SuppressWarnings("deprecation")
    public RichText into(TextView textView) {
        textView.setText(html == null ? "" : Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public static void recycle() {
        cacheDir = null;
    }
}
