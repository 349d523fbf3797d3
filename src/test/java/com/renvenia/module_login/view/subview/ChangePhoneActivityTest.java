/*
 * Robolectric tests for the two-step phone change screen of a logged-in user. Setup creates a
 * backend user whose mobile is the old number and puts that user's token and phone into a
 * logged-in session. The activity is then launched directly. In the first step a code sent to the
 * old phone is verified; the field then clears and the tip asks for a new number. A second code,
 * sent to the new number, completes the change. `askCode` reads the code the backend stored under
 * the given phone, which shows each code went to the number in the field.
 */
package com.renvenia.module_login.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.renvenia.library.common.Session;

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
public class ChangePhoneActivityTest {

    private static final String OLD_PHONE = "13700137000";
    private static final String NEW_PHONE = "13600136000";

    private BackendServer backend;
    private Map<String, Object> user;
    private ChangePhoneActivity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        user = backend.state.newUser();
        user.put("mobile", OLD_PHONE);
        Session session = Session.get(app);
        session.setLogin(app, false);
        // The session carries the token issued for this backend user, so requests from the screen
        // act on `user`.
        session.setToken(backend.state.login(user));
        session.setLogin(app, true);
        session.setPhone(OLD_PHONE);
        activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void tap(View view) {
        assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String askCode(String phone) {
        tap(activity.tvVerificationTime);
        Wait.until(() -> backend.state.smsCodes.containsKey(phone));
        return backend.state.smsCodes.get(phone);
    }

    @Test
    public void verifiesOldPhoneThenBindsNewPhone() {
        // The old phone is prefilled from the session.
        assertEquals(OLD_PHONE, activity.acetOldUserPhone.getText().toString());
        activity.acetVerificationCode.setText(askCode(OLD_PHONE));
        tap(activity.tvNext);
        Wait.until(() -> "请输入新的手机号".equals(activity.tvChangeTip.getText().toString()));
        // After the first step passes, the phone field is cleared for the new number.
        assertEquals("", activity.acetOldUserPhone.getText().toString());
        // The backend mobile is unchanged, so verifying the old phone changes nothing on its own.
        assertEquals(OLD_PHONE, user.get("mobile"));

        activity.acetOldUserPhone.setText(NEW_PHONE);
        activity.acetVerificationCode.setText(askCode(NEW_PHONE));
        tap(activity.tvNext);
        Wait.until(activity::isFinishing);
        assertEquals("换绑成功！", ShadowToast.getTextOfLatestToast());
        // A successful change finishes with `RESULT_OK` for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(NEW_PHONE, user.get("mobile"));
    }

    @Test
    public void backArrowCancels() {
        // The back arrow comes from the shared library title bar, found by the library's `iv_left`
        // id.
        tap(activity.findViewById(com.renvenia.library.R.id.iv_left));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongCodeForOldPhoneStaysOnFirstStep() {
        String code = askCode(OLD_PHONE);
        // Picks a code that always differs from the real one: 222222 if the backend sent 111111,
        // otherwise 111111.
        activity.acetVerificationCode.setText(code.equals("111111") ? "222222" : "111111");
        tap(activity.tvNext);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The phone field stays non-focusable and still shows the old number, meaning the screen
        // is still on the first step.
        assertFalse(activity.acetOldUserPhone.isFocusable());
        assertEquals(OLD_PHONE, activity.acetOldUserPhone.getText().toString());
        assertEquals(OLD_PHONE, user.get("mobile"));
    }
}
