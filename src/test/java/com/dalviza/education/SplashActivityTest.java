/*
 * Robolectric tests for SplashActivity's routing. After a 2 s delay it opens the consent screen or
 * MainActivity, depending on the session's agree flag. A VIEW link for a product or a recorded
 * lesson opens that screen almost at once, while a home link or one that does not parse falls back
 * to the delayed start. Both launch and openLink reset the Session through FreshSession before
 * building, so the agree flag from an earlier test cannot leak in.
 */
package com.dalviza.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.renvenia.library.CommonContant;
import com.renvenia.library.common.Session;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.view.subview.LivesRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testsupport.FreshSession;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs 1900 ms and checks that nothing has started, then 200 ms more, 2100 ms in all, so the
     * task due at 2 s has run. The activity is returned so the caller can check isFinishing.
     */
    private SplashActivity launch(boolean agreed) {
        Session session = FreshSession.restart(app);
        if (agreed) {
            session.setAgree(app, true);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peek leaves the intent queued for the caller's getNextStartedActivity.
        assertNull("nothing opens before 2 s", shadowOf(app).peekNextStartedActivity());
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller.get();
    }

    @Test
    public void opensConsentAfterTwoSecondsWhenNotAgreed() {
        SplashActivity splash = launch(false);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void goesToTheMainRouteWhenAgreed() {
        SplashActivity splash = launch(true);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * First checks that the manifest routes the VIEW intent to SplashActivity, then launches with
     * consent given and runs only 100 ms, well under the 2 s delay. Anything started in that time
     * came from link handling; when something started, the splash must also be finishing. Returns
     * null when nothing started.
     */
    private Intent openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals("the app's links reach the splash", SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        FreshSession.restart(app).setAgree(app, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || splash.isFinishing());
        return next;
    }

    @Test
    public void deepLinksOpenTheProductOrTheRecordedLessonAndHomeLinksStartNormally() {
        // The path segment 42 arrives as the int extra PRODUCT_ID.
        Intent product = openLink("zenlevio://education/shopDetail/42/");
        assertEquals("com.renvenia.module_shop.view.subview.ShopDetaileActivity", product.getComponent().getClassName());
        assertEquals(42, product.getIntExtra(CommonContant.PRODUCT_ID, -1));

        // Segments after video are the video id, a number, the title, the intro and a last number.
        // The title and intro are percent-encoded and must arrive decoded, with the title's '+' as
        // a space.
        Intent lesson = openLink("zenlevio://education/video/vid-9/7/%E6%B6%88%E9%98%B2+%E5%AE%9E%E5%8A%A1/%E7%AE%80%E4%BB%8B/1");
        assertEquals(LivesRecordActivity.class.getName(), lesson.getComponent().getClassName());
        RecordResult record = (RecordResult) lesson.getSerializableExtra("recordResult");
        assertEquals("消防 实务", record.getTitle());
        assertEquals("简介", record.getIntro());
        assertEquals("vid-9", record.getRecordVideoId());

        // A home link starts nothing at once. The further 2000 ms, 2100 ms after launch in all,
        // lets the normal delayed start open MainActivity.
        assertNull(openLink("zenlevio://education/home/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksThatDoNotParseStartLikeAHomeLink() {
        // Four malformed links: a product id that is not a number, a product link with no id, a
        // video link with too few segments, and a non-numeric second video segment.
        for (String link : new String[] {"zenlevio://education/shopDetail/abc/", "zenlevio://education/shopDetail",
                "zenlevio://education/video/vid-9/7/", "zenlevio://education/video/vid-9/x/t/i/1"}) {
            assertNull(link, openLink(link));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
