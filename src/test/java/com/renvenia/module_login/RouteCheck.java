/*
 * Test helper that registers itself as ARouter's logger so it can record warnings, and that checks
 * activity starts under Robolectric. `install` swaps in a fresh instance. `opened` resolves a
 * path's route and waits for the next activity start on the application shadow. It then asserts
 * that the started component is the route's destination class. `assertNothingOpened` checks that
 * no start is pending and that no warning was logged since the last `install`.
 */
package com.renvenia.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Wait;

/**
 * Tells whether the app asked ARouter for a path: the activity started is the path's target
 * (a path without a route throws), and whether nothing was asked for.
 */
public final class RouteCheck implements ILogger {

    /**
     * A copy-on-write list, so warnings can be added from whatever thread ARouter logs on while
     * the test thread reads the list in `assertNothingOpened`.
     */
    private final List<String> warnings = new CopyOnWriteArrayList<>();

    /**
     * Each call replaces ARouter's logger with a new, empty instance, so warnings recorded by an
     * earlier check are no longer seen.
     */
    public static RouteCheck install() {
        RouteCheck check = new RouteCheck();
        ARouter.setLogger(check);
        return check;
    }

    /** The intent that opened the path's target. */
    public Intent opened(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // `completion` fills in the postcard's destination from the route table; `getDestination`
        // below depends on it.
        LogisticsCenter.completion(postcard);
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` consumes the intent it returns, so the one-element array keeps
        // the intent found by the polling lambda instead of reading it a second time.
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The comparison uses class names, so the test passes only if the started component is
        // exactly the route's destination class.
        assertEquals(postcard.getDestination().getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Nothing was started and no route was asked for. */
    public void assertNothingOpened() {
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(warnings.toString(), warnings.isEmpty());
    }

    @Override
    public void warning(String tag, String message) {
        // Warnings are the only output kept; every other logging callback drops its message.
        warnings.add(message);
    }

    @Override
    public void showLog(boolean isShowLog) {
    }

    @Override
    public void showStackTrace(boolean isShowStackTrace) {
    }

    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void info(String tag, String message) {
    }

    @Override
    public void error(String tag, String message) {
    }

    @Override
    public void error(String tag, String message, Throwable e) {
    }

    @Override
    public void monitor(String message) {
    }

    @Override
    public boolean isMonitorMode() {
        return false;
    }

    @Override
    public String getDefaultTag() {
        return "ARouter";
    }
}
