package com.renvenia.module_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.common.Session;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendServer;
import testsupport.Wait;

/** What the module_live tests share: session, taps, scrolling, routes and backend requests. */
public final class LiveKit {

    /** The seeded user with paid orders (seed-live.json). */
    public static final String MEMBER = "13800000001";

    /**
     * Filled only by the Warnings logger and emptied by watchRoutes. Copy-on-write lets ARouter
     * add from any thread without locking.
     */
    private static final List<String> ROUTER_WARNINGS = new CopyOnWriteArrayList<>();

    private LiveKit() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The session, its settings read from the preferences. */
    public static Session session() {
        return Session.get(app());
    }

    /** Logs the user with this mobile in (made when unknown); returns the token. */
    public static String login(BackendServer backend, String mobile) {
        // Looks the user up by mobile in the backend's state; an unknown mobile gets a new user
        // record with that mobile.
        Map<String, Object> user = backend.state.userBy("mobile", mobile);
        if (user == null) {
            user = backend.state.newUser();
            user.put("mobile", mobile);
        }
        // The backend issues the token. It is written into the Session along with the login flag,
        // so app code reading the session behaves as logged in, and calls it makes carry this
        // token.
        String token = backend.state.login(user);
        Session session = session();
        session.setToken(token);
        session.setLogin(app(), true);
        return token;
    }

    public static void logout() {
        // Only the login flag is cleared; the token left in the session stays as it was.
        session().setLogin(app(), false);
    }

    public static void tap(View view) {
        // Failing on a null or non-clickable view makes a hidden or disabled control break the
        // test, instead of a click that silently does nothing.
        assertNotNull(view);
        assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
        // Click handlers often post their work, so the main looper is drained before the caller
        // checks dialogs or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row and lets the scroll come to rest, as a user's fling does. */
    public static void scrollToBottom(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // setScrollState is private and ignores a state equal to the current one. Going to
            // DRAGGING first makes the change to IDLE real, so scroll listeners waiting for IDLE
            // fire; scrollToPosition alone does not deliver that.
            Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
            state.setAccessible(true);
            state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
            state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            // A missing or failing reflective call fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records ARouter's warnings (a path with no route is reported there). */
    public static void watchRoutes() {
        // Warnings from a previous test are dropped before the new logger is installed.
        ROUTER_WARNINGS.clear();
        ARouter.setLogger(new Warnings());
    }

    /** The intent that opened the path's target (a path without a route throws). */
    public static Intent routed(String path) {
        // The postcard is only resolved here, not navigated. completion fills in the destination
        // from the route table, or throws for an unknown path. The intent under check is the one
        // the code under test already started.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        Intent intent = nextStarted();
        // The started activity must be exactly the class the route resolves to.
        assertEquals(postcard.getDestination().getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static Intent nextStarted() {
        // A local variable can't be assigned inside a lambda, so a one-element array carries out
        // the intent found by the polled condition.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Puts a route in the stand-in's table; returns the one it replaces. */
    @SuppressWarnings("unchecked")
    public static BackendServer.Route swap(BackendServer backend, String path, BackendServer.Route route) {
        BackendServer.Route old = ((Map<String, BackendServer.Route>) get(backend, "routes")).get(path);
        backend.add(path, route);
        return old;
    }

    /** From now on, the pageNum of each request to the path, in order. */
    public static List<String> pagesAsked(BackendServer backend, String path) {
        // Copy-on-write because requests are served off the test thread while the test reads the
        // list.
        List<String> pages = new CopyOnWriteArrayList<>();
        BackendServer.Route[] old = new BackendServer.Route[1];
        // The wrapper needs the route it replaced, which is only known once swap returns, so it
        // reads it through old[0]. A page-1 request records "1" and is then answered by the old
        // route unchanged.
        old[0] = swap(backend, path, req -> {
            pages.add(req.param("pageNum"));
            return old[0].handle(req);
        });
        return pages;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        // Walks from the concrete class up through its superclasses. The first declaration found
        // wins, so a subclass field hides a superclass field with the same name.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new AssertionError("no field " + name);
    }

    /**
     * Logger that keeps only warning messages, where ARouter reports a path with no route; all
     * other output is dropped.
     */
    private static final class Warnings implements ILogger {
        @Override public void warning(String tag, String message) { ROUTER_WARNINGS.add(message); }
        @Override public void showLog(boolean isShowLog) { }
        @Override public void showStackTrace(boolean isShowStackTrace) { }
        @Override public void debug(String tag, String message) { }
        @Override public void info(String tag, String message) { }
        @Override public void error(String tag, String message) { }
        @Override public void error(String tag, String message, Throwable e) { }
        @Override public void monitor(String message) { }
        @Override public boolean isMonitorMode() { return false; }
        @Override public String getDefaultTag() { return "ARouter"; }
    }
}
