package testsupport;

import com.renvenia.library.base.net.SimpleSubscriber;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.FlowableSubscriber;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

/**
 * The app's requests (each one a SimpleSubscriber) that have not ended yet. A screen may ask
 * twice when it is shown, and the stand-in backend answers on four threads, so a test that changes
 * the backend's answers, or taps retry or refresh, first waits here for both answers to be handled.
 */
public final class Requests {

    private static final Set<SimpleSubscriber<?>> OPEN = ConcurrentHashMap.newKeySet();

    private Requests() {
    }

    /** From now on every request is counted until its subscriber has handled its end. */
    @SuppressWarnings("unchecked")
    static void watch() {
        OPEN.clear();
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) -> subscriber instanceof SimpleSubscriber
                ? new Counted((SimpleSubscriber<Object>) subscriber) : subscriber);
    }

    /** Waits until every request started so far (and not cancelled) is answered and handled. */
    public static void settle() {
        Wait.until(() -> {
            OPEN.removeIf(SimpleSubscriber::isDisposed);
            return OPEN.isEmpty();
        });
    }

    private static final class Counted implements FlowableSubscriber<Object> {
        private final SimpleSubscriber<Object> actual;

        Counted(SimpleSubscriber<Object> actual) {
            this.actual = actual;
            OPEN.add(actual);
        }

        @Override public void onSubscribe(Subscription s) { actual.onSubscribe(s); }
        @Override public void onNext(Object t) { actual.onNext(t); }

        @Override
        public void onError(Throwable e) {
            try {
                actual.onError(e);
            } finally {
                OPEN.remove(actual);
            }
        }

        @Override
        public void onComplete() {
            try {
                actual.onComplete();
            } finally {
                OPEN.remove(actual);
            }
        }
    }
}
