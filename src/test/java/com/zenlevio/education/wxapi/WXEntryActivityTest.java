/*
 * Starts the WeChat login callback activity with an authorisation answer built by WeChatApp and
 * checks where it leads. It runs against a backend that is started for each test, maps
 * authorisation codes to open ids and records the tokens it issues. A code whose open id has no
 * mobile number goes to phone binding without logging the session in. A code whose open id has a
 * mobile number logs in and opens the main activity. An unknown code shows the backend's message,
 * and a denied authorisation closes the activity at once.
 */
package com.zenlevio.education.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalviza.education.MainActivity;
import com.renvenia.library.common.Session;
import com.renvenia.module_login.view.BindPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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
import testsupport.WeChatApp;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so codes, users and tokens never carry over
     * between tests.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Session state outlives a single test, so every case starts logged out.
        Session.get(app).setLogin(app, false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the callback activity the way WeChat does after an authorisation. */
    private WXEntryActivity authorised(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = String.valueOf(System.currentTimeMillis());
        Intent fromWeChat = WeChatApp.answer(resp, "WXEntryActivity");
        // Confirms that the answer intent is aimed at this callback activity before the activity
        // is started.
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
    }

    @Test
    public void accountWithoutPhoneGoesToBindPhone() {
        backend.state.wxCodes.put("wx-code-new", "oWx-new");
        WXEntryActivity activity = authorised(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        // The activity finishes once it has handled the backend answer, so the test waits for that
        // before checking the results.
        Wait.until(activity::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("oWx-new", next.getStringExtra("openId"));
        Session session = Session.get(app);
        assertFalse(session.isLogin());
        // The session holds a token even without a login, and the backend maps that token to the
        // new user's id.
        Map<String, Object> user = backend.state.userBy("openId", "oWx-new");
        assertEquals(user.get("id"), backend.state.tokens.get(session.getToken()));
    }

    @Test
    public void accountWithPhoneLogsInAndOpensMain() {
        // A user with both an open id and a mobile number takes the login path.
        Map<String, Object> user = backend.state.newUser();
        user.put("openId", "oWx-bound");
        user.put("mobile", "13500135000");
        backend.state.wxCodes.put("wx-code-bound", "oWx-bound");
        WXEntryActivity activity = authorised(BaseResp.ErrCode.ERR_OK, "wx-code-bound");
        Wait.until(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Session session = Session.get(app);
        assertTrue(session.isLogin());
        assertEquals("13500135000", session.getPhone());
        assertEquals(user.get("id"), backend.state.tokens.get(session.getToken()));
    }

    @Test
    public void usedCodeShowsBackendMessageAndDeniedAuthCloses() {
        // No mapping was added for this code, so the backend rejects it and its message is shown
        // as a toast.
        WXEntryActivity activity = authorised(BaseResp.ErrCode.ERR_OK, "wx-code-unknown");
        Wait.until(activity::isFinishing);
        assertEquals("微信授权已失效，请重新授权", ShadowToast.getTextOfLatestToast());

        activity = authorised(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // Checked without waiting, because a denied answer carries no code and finishes the
        // activity straight away.
        assertTrue(activity.isFinishing());
        assertEquals("您已拒绝授权", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.get(app).isLogin());
    }
}
