package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for work that finishes on another thread and lands on the main looper. The limit is wide
 * (two test JVMs share two cores, and a fresh JVM's first request can take many seconds); a met
 * condition returns at once.
 */
public final class Wait {

    public static final long LIMIT_MS = 60_000;

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        until(condition, true);
    }

    /** With idleLooper false the main looper is left alone: for work that needs nothing from it. */
    public static void until(BooleanSupplier condition, boolean idleLooper) {
        long end = System.currentTimeMillis() + LIMIT_MS;
        while (true) {
            if (idleLooper) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + LIMIT_MS / 1000 + " s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
