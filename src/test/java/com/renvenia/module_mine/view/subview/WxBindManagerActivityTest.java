/*
 * Robolectric tests of the WeChat-binding screen against a BackendServer, with one phone user
 * signed in per test. The user map returned by SignIn.phone is the record the server reads and
 * changes, so tests set openId and wxNickName before opening the screen and later read the
 * server's unbind and bind through the same map. open() builds the screen and waits for its error
 * layout to settle; weChatAnswers() simulates WeChat returning an auth code by building the
 * callback activity from the intent WeChatApp produces. The tests check the bound and unbound
 * displays, unbinding, the toast when WeChat is not installed, and binding through the callback.
 */
package com.renvenia.module_mine.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.renvenia.module_mine.SignIn;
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
public class WxBindManagerActivityTest {

    private BackendServer backend;
    private Application app;
    /**
     * The signed-in user's record as held by the backend; edits here change what the screen loads.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        user = SignIn.phone(backend, "13600136001", "Pixel");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the screen and blocks until etlWxBindError reports error state 4, so the nickname and
     * status assertions run only once it is there.
     */
    private WxBindManagerActivity open() {
        WxBindManagerActivity activity = Robolectric.buildActivity(WxBindManagerActivity.class).setup().get();
        Wait.until(() -> activity.etlWxBindError.getErrorState() == 4);
        return activity;
    }

    /** WeChat answering the bind request: it opens the app's callback screen with the code. */
    private Activity weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK together with a code and state is the response the app's callback screen receives
        // from WeChat.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wx_bind";
        // WeChatApp.answer packs the response into the intent WeChat would send to the app's
        // WXEntryActivity.
        Intent callback = WeChatApp.answer(resp, "WXEntryActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(callback.getComponent().getClassName());
        // Building the activity with the callback intent drives its create path, which handles the
        // response.
        return Robolectric.buildActivity(type, callback).setup().get();
    }

    @Test
    public void showsBindingUnbindsAndBindsThroughWeChat() throws Exception {
        // Set before open() so the screen loads a bound account and shows the nickname with the
        // unbind action.
        user.put("openId", "oWx-1");
        user.put("wxNickName", "小明的微信");
        WxBindManagerActivity activity = open();
        assertEquals("小明的微信", activity.htvWxBindNickName.getText().toString());
        assertEquals("解除绑定", activity.tvWxBindStatus.getText().toString());

        // Clicking while bound unbinds; the label switches to the bind text only after the server
        // answers, hence the wait.
        activity.tvWxBindStatus.performClick();
        Wait.until(() -> "绑定".equals(activity.tvWxBindStatus.getText().toString()));
        // The server removes openId from the same map once the unbind succeeds.
        assertNull(user.get("openId"));
        assertEquals("微信", activity.htvWxBindNickName.getText().toString());
        // Clicking while unbound tries to launch WeChat; with no WeChat client installed under
        // Robolectric, only the toast results.
        activity.tvWxBindStatus.performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Registers the code so the server exchanges "wx-code-2" for openId "oWx-2" when the
        // callback posts it.
        backend.state.wxCodes.put("wx-code-2", "oWx-2");
        Activity callback = weChatAnswers("wx-code-2");
        // Waits for both the server-side bind and the start of the next screen, since they may
        // complete in either order.
        Wait.until(() -> "oWx-2".equals(user.get("openId")) && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WxBindManagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A newly opened screen shows the unbind action because the server now holds openId
        // "oWx-2".
        assertEquals("解除绑定", open().tvWxBindStatus.getText().toString());
        // Finished here so the callback activity does not outlive the test.
        callback.finish();
    }

    @Test
    public void openIdPassedInShowsUnbindAndUnbinds() {
        user.put("openId", "oWx-1");
        // Passing openId in the intent makes the screen show the unbind action directly; open()'s
        // wait on the error layout is not used.
        WxBindManagerActivity activity = Robolectric.buildActivity(WxBindManagerActivity.class,
                new Intent(app, WxBindManagerActivity.class).putExtra("openId", "oWx-1")).setup().get();
        assertEquals("解除绑定", activity.tvWxBindStatus.getText().toString());
        activity.tvWxBindStatus.performClick();
        Wait.until(() -> "绑定".equals(activity.tvWxBindStatus.getText().toString()));
        assertNull(user.get("openId"));
    }

    @Test
    public void unboundAccountShowsBind() {
        // With no openId set on the user, the screen shows the default "微信" label and the bind
        // action.
        WxBindManagerActivity activity = open();
        assertEquals("微信", activity.htvWxBindNickName.getText().toString());
        assertEquals("绑定", activity.tvWxBindStatus.getText().toString());
    }
}
