package testsupport;

import android.content.Context;

import com.renvenia.library.common.Session;
import com.renvenia.library.common.SessionManager;

import java.lang.reflect.Field;

/**
 * Session and SessionManager are process singletons; Robolectric keeps static fields from one test
 * to the next. restart() drops both (as a new process would) and returns a new Session over the
 * same preferences once it has read them; settled(session) waits for that read.
 */
public final class FreshSession {

    private FreshSession() {
    }

    public static Session restart(Context context) {
        setStatic(Session.class, "mInstance");
        setStatic(SessionManager.class, "mInstance");
        return settled(Session.get(context));
    }

    /** Session reads its preferences on a thread of its own; appName is the last field it sets. */
    public static Session settled(Session session) {
        Wait.until(() -> isRead(session));
        return session;
    }

    static boolean isRead(Session session) {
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
