/*
 * Drives XFWebActivity and XFWebFragment under Robolectric and checks, through the shadow of the
 * platform WebView, which URL each one loads. Pages are opened by an ARouter route with a
 * FROM_TYPE, by an intent carrying a title and a URL, or through X5Utils.skipToWebView. Helpers
 * read the title-bar text and the last loaded URL. One test calls the page's JavaScript bridge
 * from a separate thread and follows the share sheet to the QQ share request. Another checks the
 * fragment's progress bar against the chrome client's progress callbacks.
 */
package com.renvenia.library.view.webcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.tencent.connect.share.QQShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class XFWebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs the activity through create, start and resume, so tests can read the loaded URL
     * right after it returns.
     */
    static XFWebActivity open(Intent intent) {
        return Robolectric.buildActivity(XFWebActivity.class, intent).setup().get();
    }

    static XFWebActivity openUrl(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XFWebActivity.class)
                .putExtra("title", title).putExtra(CommonContant.WEB_URL_PERAMETER, url);
        return open(intent);
    }

    /** The platform WebView the X5 SDK falls back to when its own core is not loaded. */
    static android.webkit.WebView platformView(XFWebActivity page) {
        X5WebView webView = page.findViewById(R.id.wv_WebView);
        // getView returns the inner view, and the cast throws ClassCastException if it is not a
        // platform WebView.
        return (android.webkit.WebView) webView.getView();
    }

    private static String title(XFWebActivity page) {
        return ((TextView) page.findViewById(R.id.tv_Title)).getText().toString();
    }

    private static String loadedUrl(XFWebActivity page) {
        // Robolectric fetches nothing; the shadow only records the last URL passed to a load call.
        return shadowOf(platformView(page)).getLastLoadedUrl();
    }

    /** Job 1: the route with each FROM_TYPE opens the page with its title and loads its URL. */
    @Test
    public void eachFromTypeOpensItsPage() {
        // Row type minus 1 holds the expected title and URL for that FROM_TYPE, so types 1 to 4
        // map to rows 0 to 3.
        String[][] pages = {
                {"用户协议", "https://www.edu-app.example/h5/term/userTerm.html"},
                {"购买协议", "https://www.edu-app.example/h5/term/buyTerm.html"},
                {"隐私政策", "https://www.edu-app.example/h5/term/privacyTerm.html"},
                {"关于我们", "https://www.edu-app.example/h5/term/aboutus.html"}};
        for (int type = 1; type <= 4; type++) {
            ARouter.getInstance().build("/library/XFWebActivity")
                    .withInt(CommonContant.FROM_TYPE, type).navigation(app);
            // The test polls for the routed intent instead of assuming navigation is synchronous.
            // getNextStartedActivity then removes the intent, so the next loop waits for its own.
            Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent routed = shadowOf(app).getNextStartedActivity();
            assertEquals(XFWebActivity.class.getName(), routed.getComponent().getClassName());

            XFWebActivity page = open(routed);
            assertEquals(pages[type - 1][0], title(page));
            assertEquals(pages[type - 1][1], loadedUrl(page));
        }
    }

    /** Job 1: a given URL loads under its title; the back arrow closes. */
    @Test
    public void givenUrlLoadsWithItsTitleAndBackArrowCloses() {
        XFWebActivity page = openUrl("直播课堂", "https://live.example/room/7");
        assertEquals("直播课堂", title(page));
        assertEquals("https://live.example/room/7", loadedUrl(page));

        page.findViewById(R.id.iv_left).performClick();
        // isFinishing is true once finish has been called, so the back arrow must call finish.
        assertTrue(page.isFinishing());
    }

    /** The web link helper opens the web page, which takes its page from the given origin. */
    @Test
    public void skipToWebViewOpensThePageOfItsOrigin() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Origin 3 overrides the given title and URL: the page must show row 2 of the fixed pages,
        // as type 3 does in eachFromTypeOpensItsPage.
        X5Utils.skipToWebView("协议", "https://edu.example/h5/terms", 3, host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(XFWebActivity.class.getName(), started.getComponent().getClassName());
        XFWebActivity page = open(started);
        assertEquals("隐私政策", title(page));
        assertEquals("https://www.edu-app.example/h5/term/privacyTerm.html", loadedUrl(page));
    }

    /** Job 2: shareApp, called by the page on the bridge's own thread, opens the share sheet. */
    @Test
    public void pageShareAppOpensTheShareSheetWithItsValues() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers the QQ package with the shadow package manager, so a check for the installed
        // app finds it.
        shadowOf(app.getPackageManager()).installPackage(qq);
        XFWebActivity page = openUrl("活动", "https://edu.example/h5/activity");
        // The page must register its bridge under the name App for the shadow to return it here.
        X5WebJs bridge = (X5WebJs) shadowOf(platformView(page)).getJavascriptInterface("App");
        assertNotNull(bridge);

        String json = "{\"title\":\"春季好课\",\"content\":\"名师直播\","
                + "\"imgUrl\":\"https://img.example/spring.png\",\"webUrl\":\"https://edu.example/h5/spring\"}";
        // The call runs on a plain thread, as a bridge call would, so the page must move the
        // dialog to the main thread itself; the test then polls until it shows.
        Thread jsBridge = new Thread(() -> bridge.shareApp(json));
        jsBridge.start();
        jsBridge.join();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_ShareQq).performClick();
        // Tapping QQ starts an activity for a result whose extras carry the four values parsed
        // from the JSON.
        Bundle request = shadowOf(page).getNextStartedActivityForResult().intent.getExtras();
        assertEquals("春季好课", request.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals("名师直播", request.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        assertEquals("https://img.example/spring.png", request.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals("https://edu.example/h5/spring", request.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
    }

    /** The product page's web fragment loads its SHOP_URL with JavaScript on and shows the progress. */
    @Test
    public void webFragmentLoadsItsShopUrlWithProgress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XFWebFragment fragment = new XFWebFragment();
        Bundle args = new Bundle();
        args.putString(CommonContant.SHOP_URL, "https://shop.example/detail/5");
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        X5WebView webView = fragment.getView().findViewById(R.id.wv_WebView);
        android.webkit.WebView platform = (android.webkit.WebView) webView.getView();
        assertEquals("https://shop.example/detail/5", shadowOf(platform).getLastLoadedUrl());
        assertTrue(platform.getSettings().getJavaScriptEnabled());
        ProgressBar progress = fragment.getView().findViewById(R.id.prb_WebLoadProgress);
        // Calls the chrome client the fragment installed directly, because no page really loads.
        shadowOf(platform).getWebChromeClient().onProgressChanged(platform, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(platform).getWebChromeClient().onProgressChanged(platform, 100);
        // At 100 the bar must be INVISIBLE, which keeps its space in the layout, rather than GONE.
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }
}
