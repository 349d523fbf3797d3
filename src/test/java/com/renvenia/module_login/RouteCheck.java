package com.renvenia.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Wait;

/**
 * Tells whether the app asked ARouter for a path: the activity started is the path's target, or,
 * while that target has not joined the build, ARouter reported the path as having no route.
 */
public final class RouteCheck implements ILogger {

    private final List<String> warnings = new CopyOnWriteArrayList<>();

    public static RouteCheck install() throws ReflectiveOperationException {
        // ARouter.init runs once per sandbox and keeps the first test's Application for
        // navigation() without a context; give it this test's, as a fresh process would have.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        RouteCheck check = new RouteCheck();
        ARouter.setLogger(check);
        return check;
    }

    /** The intent that opened the path's target, or null while the target is not in the build. */
    public Intent opened(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            Wait.until(() -> asked(path));
            return null;
        }
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(postcard.getDestination().getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Nothing was started and no route was asked for. */
    public void assertNothingOpened() {
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(warnings.toString(), warnings.isEmpty());
    }

    private boolean asked(String path) {
        for (String warning : warnings) {
            if (warning.contains("[" + path + "]")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void warning(String tag, String message) {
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
