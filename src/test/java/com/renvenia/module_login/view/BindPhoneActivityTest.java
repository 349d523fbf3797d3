/*
 * Robolectric tests for the phone-binding screen that follows a WeChat login of an account without
 * a phone. Each test starts a local backend and creates a WeChat user there. The session holds
 * that user's token but is not logged in. The activity is built from the intent that
 * `BindPhoneActivity.startActivity` produces. `askCode` enters the phone number, taps the
 * send-code view and reads the code the backend recorded. The tests then submit the right or a
 * wrong code and check the toast, the session, the backend user record and the route to the main
 * screen.
 */
package com.renvenia.module_login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvenia.library.common.Session;
import com.renvenia.module_login.R;
import com.renvenia.module_login.RouteCheck;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String PHONE = "13900139000";

    private BackendServer backend;
    private Application app;
    private RouteCheck routes;
    private BindPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Starting logged out means any login asserted later can only come from the binding.
        Session.get(app).setLogin(app, false);
        // Installed before any navigation, so `routes.opened` sees only what this test starts.
        routes = RouteCheck.install();
        // A WeChat login of an account with no phone: the session holds its token, not logged in.
        Map<String, Object> weChatUser = backend.state.newUser();
        weChatUser.put("openId", "oWx-bind");
        String token = backend.state.login(weChatUser);
        Session.get(app).setToken(token);
        Activity weChatEntry = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting through the activity's own launcher gives it the same extras a real caller
        // sends, that is the openId and token.
        BindPhoneActivity.startActivity(weChatEntry, "oWx-bind", token);
        // The intent captured from the caller activity's shadow is what the screen under test is
        // built from.
        Intent started = shadowOf(weChatEntry).getNextStartedActivity();
        activity = Robolectric.buildActivity(BindPhoneActivity.class, started).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void tap(View view) {
        assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
        // Idling the main looper runs any work the click posted before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String askCode() {
        activity.loginBindUserPhone.setText(PHONE);
        tap(activity.loginBindVerificationTime);
        // The code appears only after the backend has handled the send request, so the map is
        // polled.
        Wait.until(() -> backend.state.smsCodes.containsKey(PHONE));
        return backend.state.smsCodes.get(PHONE);
    }

    @Test
    public void codeAndPhoneBindTheWeChatAccountAndLogIn() {
        activity.loginBindVerificationCode.setText(askCode());
        tap(activity.loginPhoneBind);
        // A successful bind finishes the activity, and the request is asynchronous, so the test
        // waits for `isFinishing`.
        Wait.until(activity::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = backend.state.userBy("openId", "oWx-bind");
        assertEquals(PHONE, user.get("mobile"));
        Session session = Session.get(app);
        assertTrue(session.isLogin());
        assertEquals(PHONE, session.getPhone());
        // The session's token must map, in the backend's token table, to the bound user's id. This
        // shows the login is for the WeChat account and not for a new user.
        assertEquals(user.get("id"), backend.state.tokens.get(session.getToken()));
        routes.opened("/education/MainActivity");
    }

    private int bindBackground() {
        return shadowOf(activity.loginPhoneBind.getBackground()).getCreatedFromResId();
    }

    @Test
    public void bindButtonLooksActiveOnlyWhilePhoneAndCodeHaveText() {
        activity.loginBindUserPhone.setText(PHONE);
        activity.loginBindVerificationCode.setText("123456");
        // Both fields are non-empty, so the active background is expected.
        assertEquals(R.drawable.conner_common_bg, bindBackground());
        activity.loginBindVerificationCode.getText().delete(5, 6);
        // Deleting the last digit leaves "12345", which is still non-empty, so the button stays
        // active; only emptiness counts, not length.
        assertEquals(R.drawable.conner_common_bg, bindBackground());
        activity.loginBindUserPhone.setText("");
        // With the phone empty the background changes to `conner_enable_bg`.
        assertEquals(R.drawable.conner_enable_bg, bindBackground());
    }

    @Test
    public void wrongCodeShowsBackendMessageAndBindsNothing() {
        String code = askCode();
        // Picks a code that always differs from the real one: if the backend sent 111111 the test
        // submits 222222, otherwise 111111.
        activity.loginBindVerificationCode.setText(code.equals("111111") ? "222222" : "111111");
        tap(activity.loginPhoneBind);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(Session.get(app).isLogin());
        // The user record still has no mobile, so a failed bind writes nothing to the backend.
        assertEquals(null, backend.state.userBy("openId", "oWx-bind").get("mobile"));
    }
}
