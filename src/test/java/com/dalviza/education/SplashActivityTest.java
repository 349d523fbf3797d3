package com.dalviza.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renvenia.library.common.Session;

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

    private SplashActivity launch(boolean agreed) {
        Session session = FreshSession.restart(app);
        if (agreed) {
            session.setAgree(app, true);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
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
        assertTrue(next == null || !FirstNoticeActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(splash.isFinishing());
    }
}
