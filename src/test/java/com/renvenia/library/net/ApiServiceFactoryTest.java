/*
 * Sends requests through ApiServiceFactory and BaseRtHttpMethod to a BackendServer started for
 * each test, and checks how SimpleSubscriber routes each outcome to a RecordingView. The whoami
 * handler echoes the user behind the token or answers expired, and the broken handler throws. Each
 * test sets the Session token and calls request. It then polls on the answers list or the view's
 * records, because results arrive on another thread.
 */
package com.renvenia.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvenia.library.base.BaseView;
import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.FreshSession;
import testsupport.Wait;

/** Requests reach the stand-in with the session token; SimpleSubscriber routes each outcome. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceFactoryTest {

    interface WhoService {
        @GET("/test/whoami")
        Flowable<HttpResult<Integer>> whoami();

        @GET("/test/broken")
        Flowable<HttpResult<Integer>> broken();
    }

    static class WhoHttpMethod extends BaseRtHttpMethod {
        // An unreachable host: only the education.api.url setting gets the request to the stand-in.
        final WhoService service = ApiServiceFactory.createAPIService("https://api.who.example:8443", WhoService.class);

        /**
         * Takes the Flowable from the caller, so one helper serves both endpoints of WhoService.
         */
        void call(Flowable<HttpResult<Integer>> request, SimpleSubscriber<HttpResult<Integer>> subscriber) {
            tocompose(request, subscriber);
        }
    }

    /**
     * Keeps each handError message and counts toLogin calls; the loading calls are ignored.
     */
    static class RecordingView implements BaseView {
        /**
         * Copy-on-write lists, because callbacks may add from the request thread while the test
         * thread polls.
         */
        final List<String> errors = new CopyOnWriteArrayList<>();
        int toLogin;

        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void handError(String message) { errors.add(message); }
        @Override public void toLogin() { toLogin++; }
    }

    private BackendServer backend;
    private Session session;
    private final RecordingView view = new RecordingView();
    private final List<HttpResult<Integer>> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.add("/test/whoami", req -> req.userId() == null ? Results.expired() : Results.ok(req.userId()));
        backend.add("/test/broken", req -> {
            // Throwing makes the call fail without an answer, so the subscriber's error path runs
            // instead of onNext.
            throw new IllegalStateException("broken");
        });
        // Restarts the Session before each test, so a token from an earlier test cannot reach the
        // backend.
        session = FreshSession.restart(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(BackendServer.URL_PROPERTY);
    }

    private void request(boolean broken) {
        WhoHttpMethod method = new WhoHttpMethod();
        // The Flowable comes from the same method's service, so both endpoints share the base URL
        // fixed in the WhoHttpMethod field.
        method.call(broken ? method.service.broken() : method.service.whoami(),
                new SimpleSubscriber<HttpResult<Integer>>(view, true) {
                    @Override
                    public void onNext(HttpResult<Integer> result) {
                        // super runs first so SimpleSubscriber's routing happens before the answer
                        // is recorded; an expired answer is still recorded, which
                        // expiredAnswerSendsViewToLogin relies on.
                        super.onNext(result);
                        answers.add(result);
                    }
                });
    }

    @Test
    public void tokenHeaderReachesBackendAndSuccessReachesOnNext() {
        Map<String, Object> user = backend.state.newUser();
        // login returns a token the backend maps back to this user, so whoami answers with the
        // user's id as its content.
        session.setToken(backend.state.login(user));

        request(false);
        Wait.until(() -> !answers.isEmpty());

        assertEquals("SUCCESS", answers.get(0).getStatus());
        assertEquals(user.get("id"), answers.get(0).getContent());
        assertEquals(0, view.toLogin);
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void expiredAnswerSendsViewToLogin() {
        // No backend login issued this token, so the handler finds no user and returns the expired
        // status.
        session.setToken("unknown-token");

        request(false);
        Wait.until(() -> !answers.isEmpty());

        assertEquals("TOKEN_EXPIRED", answers.get(0).getStatus());
        assertEquals(1, view.toLogin);
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void failedRequestReachesHandError() {
        request(true);
        Wait.until(() -> !view.errors.isEmpty());

        // A failed request never reaches onNext and is not treated as an expired session.
        assertTrue(answers.isEmpty());
        assertEquals(0, view.toLogin);
    }
}
