/*
 * Drives the share sheet opened from the web page activity through each target (WeChat chat and
 * moments, QQ, Weibo and cancel), both with the target app installed in Robolectric's package
 * manager and without it. Each test opens the sheet through share(), taps a target and reads what
 * was launched. WeChat messages arrive as an intent started on the application, which is decoded
 * back into a SendMessageToWX request. QQ and Weibo are started for a result from the page, so
 * their answers are fed back with receiveResult and checked as toasts or listener calls. Without
 * install() every target takes the missing-app path.
 */
package com.share.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.renvenia.library.view.webcontent.XFWebActivity;
import com.share.MyShareListener;
import com.share.QQShareManager;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

/** Job 3: each share target, with its app present and without it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTypeDialogTest {

    /**
     * The page URL given to the web activity, which is expected back as the shared link in every
     * target's payload.
     */
    private static final String LINK = "https://edu.example/h5/course/3";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in setUp for each test; the Weibo test replaces it with a second page.
     */
    private XFWebActivity page;

    @Before
    public void setUp() {
        Intent intent = new Intent(app, XFWebActivity.class)
                .putExtra("title", "课程").putExtra(CommonContant.WEB_URL_PERAMETER, LINK);
        page = Robolectric.buildActivity(XFWebActivity.class, intent).setup().get();
    }

    /**
     * Registers a package by its name alone; this is enough for the QQ and Weibo tests, while
     * WeChat also needs a signature.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Installs a package the WeChat SDK takes for WeChat: its name and the signature it checks. */
    private void installWeChat() throws Exception {
        // The expected signature is read from the SDK's own constant through reflection, so the
        // installed package matches whatever value that constant holds.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Opens the sheet, taps one target and checks that the sheet closed. */
    private void share(String image, int target) {
        new ShareTypeDialog().initShareDialog(page, "好课推荐", "名师直播课", image, LINK);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(target).performClick();
        // Every target, cancel included, must dismiss the sheet before anything else is checked.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void weChatChatAndMomentsSendTheMessage() throws Exception {
        installWeChat();
        int[] targets = {R.id.tv_ShareWx, R.id.tv_ShareCircle};
        // Runs parallel to targets: index 0 is chat, the session scene, and index 1 is moments,
        // the timeline scene.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            share("", targets[i]);
            // The WeChat intent is polled for rather than read at once, and it is recorded on the
            // application, not on the page.
            Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent toWeChat = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            // Req is rebuilt from the Bundle that the SDK put in the intent, which gives back the
            // scene and the message as they were sent.
            SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
            assertEquals(scenes[i], req.scene);
            assertEquals("好课推荐", req.message.title);
            assertEquals("名师直播课", req.message.description);
            assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // A thumbnail is attached even when the image string is empty.
            assertTrue(req.message.thumbData.length > 0);
        }
    }

    @Test
    public void qqSendsTheRequestAndShowsItsAnswer() {
        install("com.tencent.mobileqq");
        share("https://img.example/course.png", R.id.tv_ShareQq);
        // QQ is started for a result from the page activity, so it shows up on the page's shadow
        // and not on the application's.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", request.intent.getPackage());
        Bundle extras = request.intent.getExtras();
        assertEquals("好课推荐", extras.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals("名师直播课", extras.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        assertEquals(LINK, extras.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals("https://img.example/course.png", extras.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));

        // Delivering the result to the page is what produces the toast; OK with an empty intent
        // counts as success, and CANCELED with no data counts as cancel.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        share("https://img.example/course.png", R.id.tv_ShareQq);
        request = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消分享！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSendsWithoutThumbnailWhenTheImageCannotBeRead() throws Exception {
        installWeChat();
        // as on a device: bytes that are no image decode to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] html = "<html></html>".getBytes();
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        server.start();
        try {
            // The first URL lacks the colon after its scheme and cannot be fetched; the second
            // fetches HTML from the local server, which does not decode as an image.
            String[] images = {"http//img.example/course.png", "http://127.0.0.1:" + server.getAddress().getPort() + "/course.png"};
            for (String image : images) {
                share(image, R.id.tv_ShareWx);
                Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
                SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(app).getNextStartedActivity().getExtras());
                assertEquals("好课推荐", req.message.title);
                // In both cases the message still goes out, only without thumbData.
                assertNull(req.message.thumbData);
            }
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void qqTellsTheCallersListenerAndSendsTheIconAsALocalFile() {
        install("com.tencent.mobileqq");
        List<String> heard = new ArrayList<>();
        MyShareListener listener = new MyShareListener() {
            @Override
            public void shareSuccess() {
                heard.add("success");
            }

            @Override
            public void shareCancel() {
                heard.add("cancel");
            }

            @Override
            public void shareFail() {
                heard.add("fail");
            }
        };
        // Calls the QQ manager directly so that a listener can be passed; with an empty image it
        // sends a local file path under SHARE_TO_QQ_IMAGE_LOCAL_URL.
        QQShareManager.getInstance().shareToQQ(page, "好课推荐", "名师直播课", "", LINK, listener);
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertTrue(new File(request.intent.getStringExtra(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL)).length() > 0);
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        QQShareManager.getInstance().shareToQQ(page, "好课推荐", "名师直播课", "", LINK, listener);
        request = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // The listener hears one call per answer, in order, and no fail call is expected.
        assertEquals("[success, cancel]", heard.toString());
    }

    @Test
    public void weiboSendsThePostAndShowsItsAnswer() {
        install("com.sina.weibo");
        share("", R.id.tv_ShareSina);
        // Weibo's request is polled for on the page's shadow, and its extras are then read by
        // their plain key names.
        Wait.until(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", request.intent.getPackage());
        assertEquals("好课推荐", request.intent.getStringExtra("title"));
        assertEquals("名师直播课", request.intent.getStringExtra("description"));
        assertEquals(LINK, request.intent.getStringExtra("actionUrl"));
        assertTrue(request.intent.getByteArrayExtra("thumbData").length > 0);

        // Weibo reports its outcome in the result data under its own result-code key, in addition
        // to the activity result code.
        Intent answer = new Intent().putExtra(WbShareHandler.KEY_RESULT_CODE, WbShareHandler.RESULT_SUCCESS);
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, answer);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        // a share from another page is asked from that page, so the answer comes back to it
        page = Robolectric.buildActivity(XFWebActivity.class, page.getIntent()).setup().get();
        share("", R.id.tv_ShareSina);
        // Copied into a local variable because page is reassigned and the lambda needs a variable
        // that is effectively final.
        XFWebActivity second = page;
        Wait.until(() -> shadowOf(second).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void missingAppShowsTheTipAndSendsNothing() {
        int[] targets = {R.id.tv_ShareWx, R.id.tv_ShareCircle, R.id.tv_ShareQq, R.id.tv_ShareSina};
        for (int target : targets) {
            // Counted per target, so each tap must add exactly one toast.
            int toasts = ShadowToast.shownToastCount();
            share("", target);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("请先安装该应用！", ShadowToast.getTextOfLatestToast());
        }
        int toasts = ShadowToast.shownToastCount();
        // Cancel closes the sheet without showing a toast.
        share("", R.id.htv_ShareCancle);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Nothing was launched on either shadow, so no missing-app path sent anything.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
