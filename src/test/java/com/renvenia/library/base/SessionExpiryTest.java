/*
 * Checks that a screen built on BaseMvpActivity reacts to an expired-session answer by ending the
 * login and opening the login screen. ProfileActivity creates a ProfilePresenter, and initData
 * calls its load method. load sends a ProfileService request through ProfileHttpMethod with a
 * SimpleSubscriber bound to the screen. The backend answers expired whenever the request resolves
 * to no user. The test then polls until the Session drops its login and token and a
 * start-for-result of the login screen is recorded on the activity.
 */
package com.renvenia.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.Session;
import com.renvenia.library.net.ApiServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.FreshSession;
import testsupport.Wait;

/** Job 3: an answer saying the session expired sends the user to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /**
     * Retrofit interface whose single GET targets the path the backend registers in setUp.
     */
    interface ProfileService {
        @GET("/test/profile")
        Flowable<HttpResult<String>> profile();
    }

    static class ProfileHttpMethod extends BaseRtHttpMethod {
        final ProfileService service = ApiServiceFactory.createAPIService("https://api.profile.example:8443", ProfileService.class);

        /**
         * Passes the call and subscriber to the inherited tocompose and returns the same
         * subscriber, so the presenter can register it with addSubscribe.
         */
        SimpleSubscriber profile(SimpleSubscriber<HttpResult<String>> subscriber) {
            tocompose(service.profile(), subscriber);
            return subscriber;
        }
    }

    public static class ProfilePresenter extends BaseMvpPresenter<BaseView> {
        void load() {
            // The onNext override only calls super, so whatever happens on an expired status comes
            // from SimpleSubscriber itself, given baseView and the true flag.
            addSubscribe(new ProfileHttpMethod().profile(new SimpleSubscriber<HttpResult<String>>(baseView, true) {
                @Override
                public void onNext(HttpResult<String> result) {
                    super.onNext(result);
                }
            }));
        }
    }

    /** The smallest screen on the library's BaseMvpActivity that asks for something behind login. */
    public static class ProfileActivity extends BaseMvpActivity<ProfilePresenter> {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void creatPresent() {
            // initData calls load on this field, so it must be set before initData runs or load
            // would hit a null presenter.
            basePresenter = new ProfilePresenter();
        }

        @Override
        protected void initData() {
            // The base initData runs first, and then the request goes out, all during
            // Robolectric's setup of the activity.
            super.initData();
            basePresenter.load();
        }
    }

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Answers expired when the request resolves to no user and ok otherwise; the token set in
        // the test is unknown to the server, so the expired branch is taken.
        backend.add("/test/profile", req -> req.userId() == null ? Results.expired() : Results.ok("profile"));
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clears the system property named by URL_PROPERTY so the next test starts without the
        // value this test's server left.
        System.clearProperty(BackendServer.URL_PROPERTY);
    }

    @Test
    public void expiredAnswerLogsOutAndOpensLoginWithIsExpire() {
        Session session = FreshSession.restart(RuntimeEnvironment.getApplication());
        session.setLogin(RuntimeEnvironment.getApplication(), true);
        // A token the backend never issued, so req.userId() is null and the handler returns the
        // expired answer.
        session.setToken("token-the-server-no-longer-knows");

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The answer arrives off the test thread, so the test polls until login ends before
        // checking that the token was emptied.
        Wait.until(() -> !session.isLogin());
        assertEquals("", session.getToken());

        ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda keep the intent it found, because locals captured by a
        // lambda must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Wait.until(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals("com.renvenia.module_login.LoginActivity", started[0].intent.getComponent().getClassName());
        assertTrue(started[0].intent.getBooleanExtra("isExpire", false));
        // The login screen must be started for a result with request code 1901 and the isExpire
        // extra set to true.
        assertEquals(1901, started[0].requestCode);
    }
}
