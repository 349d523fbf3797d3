/*
 * Robolectric tests of the settings screen and the account-security screen it opens, each run
 * against a BackendServer started in setUp and stopped in tearDown. setUp signs a phone user in
 * and writes a cache file before the activity is built, so the screen reads a signed-in session
 * and a non-empty cache at creation. started() clicks a row and waits for the resulting start
 * intent, and assertPage() builds on it to check the web page target and its FROM_TYPE. The tests
 * cover cache clearing, the four info pages, copying the follow-us ID, account-security
 * navigation, the version check and logout.
 */
package com.renvenia.module_mine.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvenia.apk_update.ApkUpdate;
import com.renvenia.library.CommonContant;
import com.renvenia.library.common.Session;
import com.renvenia.module_mine.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.backend.BackendServer;
import testsupport.Wait;

/**
 * Runs on the Robolectric runner, so activities, toasts, the clipboard and the main looper are
 * simulated in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Started fresh for each test; it must be stopped in tearDown so the next test can start its
     * own.
     */
    private BackendServer backend;
    private Application app;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        SignIn.phone(backend, "13700137001", "Pixel");
        // Writes 3 * 1024 = 3072 bytes into the cache directory before setup, so the size shown at
        // creation is non-zero and the first test can expect a KB value.
        Files.write(new File(app.getCacheDir(), "pictures.tmp").toPath(), new byte[3 * 1024]);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks a row and returns the intent of the activity it started; Robolectric records the
     * start but does not launch the activity.
     */
    private Intent started(View row) {
        row.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so polling does not consume it;
        // the start may be recorded after performClick returns.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so consecutive calls see consecutive starts
        // in order.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertPage(View row, int fromType) {
        Intent page = started(row);
        assertEquals("com.renvenia.library.view.webcontent.XFWebActivity", page.getComponent().getClassName());
        // The default of -1 makes a missing extra fail against the expected types 1 to 4.
        assertEquals(fromType, page.getIntExtra(CommonContant.FROM_TYPE, -1));
    }

    @Test
    public void cachePagesFollowUsAndAccountSecurity() {
        // Relies on the 3 KB file written in setUp being counted.
        assertTrue(activity.tvCacheSize.getText().toString().endsWith("KB"));
        activity.lltClearCache.performClick();
        // After clearing, the size text drops to "0B" straight after the click, before the file
        // deletion is confirmed below.
        assertEquals("0B", activity.tvCacheSize.getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // Polled rather than asserted at once, so the check holds even if the deletion finishes
        // after the click returns.
        Wait.until(() -> !new File(app.getCacheDir(), "pictures.tmp").exists());

        // The four info rows all open the same web activity and differ only in FROM_TYPE: 1 user
        // agreement, 2 purchase agreement, 3 privacy, 4 about us.
        assertPage(activity.tvUserAgreement, 1);
        assertPage(activity.tvBuyAgreement, 2);
        assertPage(activity.tvPrivategreement, 3);
        assertPage(activity.tvAboutUs, 4);

        activity.tvFollowUs.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The follow-us row copies this text as the primary clip's first item and then confirms
        // with a toast.
        assertEquals("学习", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制到剪贴板，请前往微信中添加！", ShadowToast.getTextOfLatestToast());

        // started() consumes this intent; the security screen is then built by hand at the next
        // line because Robolectric never launches it.
        assertEquals(AccountSecurityActivity.class.getName(), started(activity.rlAccountSecurity).getComponent().getClassName());
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals("13700137001", security.tvSecurityPhone.getText().toString());
        // The change-phone screen lives in the login module, so it is compared by class name
        // string instead of a class reference.
        assertEquals("com.renvenia.module_login.view.subview.ChangePhoneActivity",
                started(security.rlChangePhone).getComponent().getClassName());
        assertEquals(WxBindManagerActivity.class.getName(), started(security.rlWxBind).getComponent().getClassName());
        assertEquals(HistoryLoginActivity.class.getName(), started(security.rlLoginHistory).getComponent().getClassName());
    }

    @Test
    public void versionCheckAnswersNoUpdateWithoutBuglyServer() {
        ApkUpdate.initBugly(activity); // as the main screen does at start-up
        // Clears the toast history so any toast raised during Bugly init cannot pass the assertion
        // below.
        ShadowToast.reset();
        activity.tvVerUpdate.performClick();
        // Advances the main looper by six seconds of simulated time so delayed callbacks of the
        // update check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Without a reachable update server, the check ends in the "already the latest version"
        // toast.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the check.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutClearsSessionAndReportsOk() {
        activity.tvLogout.performClick();
        // Reads the shared session after the click to confirm logout cleared it, not just the
        // screen.
        Session session = Session.get(app);
        assertFalse(session.isLogin());
        // The token is reset to an empty string rather than left as the signed-in value.
        assertEquals("", session.getToken());
        assertTrue(activity.isFinishing());
        // The screen finishes with RESULT_OK so the caller can react to the logout.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
