package testsupport;

import com.renvenia.library.base.BaseApplication;

import java.lang.reflect.Field;

/**
 * The app's own Application (robolectric.properties names this class) with two test concerns.
 * Robolectric makes a new Application for every test in one class loader, so process singletons
 * keep what an earlier test left. After the real onCreate they start as in a process of their own:
 * ARouter, which inits once, is pointed at this test's Application (a context-less navigation()
 * would otherwise start its activity on a stale one), and ButterKnife's click debouncing, which an
 * earlier test may have left disabled by ending before the main looper re-enabled it, is enabled.
 * Last, the app's requests are counted from here on (Requests), so that a test can wait for every
 * answer that a screen asked for.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        Requests.watch();
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
