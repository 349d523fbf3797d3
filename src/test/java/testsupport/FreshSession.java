package testsupport;

import android.content.Context;

import com.renvenia.library.common.Session;
import com.renvenia.library.common.SessionManager;

import java.lang.reflect.Field;

/**
 * Session and SessionManager are process singletons; Robolectric keeps static fields from one test
 * to the next. drop() drops both, as a new process would; restart() then returns a new Session over
 * the same preferences (Session.get returns once it has read them). settled(session) waits for
 * that read on its own, for a test of get() itself.
 */
public final class FreshSession {

    private FreshSession() {
    }

    public static void drop() {
        setStatic(Session.class, "mInstance");
        setStatic(SessionManager.class, "mInstance");
    }

    public static Session restart(Context context) {
        drop();
        return Session.get(context);
    }

    /** Session reads its preferences on a thread of its own; appName is the last field it sets. */
    public static Session settled(Session session) {
        Wait.until(() -> isRead(session));
        return session;
    }

    private static boolean isRead(Session session) {
        return read(session, "appName") != null;
    }

    private static void setStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object read(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
