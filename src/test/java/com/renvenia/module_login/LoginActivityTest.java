/*
 * Robolectric tests for LoginActivity against a BackendServer started per test, with the session
 * set to logged out before each one. They cover the SMS code request and its countdown, phone
 * login, the login button's look, the expired-session return and WeChat authorisation. They also
 * cover the agreement link and the help button's permission flow. The backend's smsCodes map holds
 * the code sent to each phone, and askCode reads it back so a test can log in with it. RouteCheck,
 * installed in setUp, reports which routed screens were opened.
 */
package com.renvenia.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.common.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import standin.backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800138000";

    private BackendServer backend;
    private Application app;
    private RouteCheck routes;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Each test starts logged out.
        Session.get(app).setLogin(app, false);
        routes = RouteCheck.install();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A tap as a user makes it: only a clickable view takes it. */
    static void tap(View view) {
        // performClick runs the click listener even on a view that is not clickable, so this
        // assertion fails a tap a user could not make, such as on the counting-down code button.
        assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String askCode(LoginActivity activity) {
        activity.loginUserPhone.setText(PHONE);
        tap(activity.loginVerificationTime);
        // Waits until the backend has stored a code for the phone.
        Wait.until(() -> backend.state.smsCodes.containsKey(PHONE));
        return backend.state.smsCodes.get(PHONE);
    }

    @Test
    public void codeButtonAsksBackendForCodeAndCountsDown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(6, askCode(activity).length());
        // During the countdown the button shows a seconds count and takes no taps.
        assertTrue(activity.loginVerificationTime.getText().toString().matches("\\d+秒"));
        assertFalse(activity.loginVerificationTime.isClickable());

        // 61 seconds of looper time end the countdown and reset the label; the tap below then
        // asserts the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", activity.loginVerificationTime.getText().toString());
        tap(activity.loginVerificationTime);
    }

    @Test
    public void loginButtonLooksActiveOnlyWhilePhoneAndCodeHaveText() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.loginUserPhone.setText(PHONE);
        activity.loginVerificationCode.setText("123456");
        // Phone and code both filled give the active background; clearing the phone switches back
        // to the disabled one.
        assertEquals(R.drawable.conner_common_bg, shadowOf(activity.loginPhoneLogin.getBackground()).getCreatedFromResId());
        activity.loginUserPhone.setText("");
        assertEquals(R.drawable.conner_enable_bg, shadowOf(activity.loginPhoneLogin.getBackground()).getCreatedFromResId());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone and then a too-short one are each refused with a toast.
        tap(activity.loginVerificationTime);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        activity.loginUserPhone.setText("1380013");
        tap(activity.loginVerificationTime);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request time to reach the backend; none may.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.state.smsCodes.isEmpty());
        assertEquals("获取验证码", activity.loginVerificationTime.getText().toString());
    }

    @Test
    public void phoneLoginKeepsSessionOpensMainAndUploadsPushId() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.loginVerificationCode.setText(askCode(activity));
        tap(activity.loginPhoneLogin);
        Wait.until(activity::isFinishing);
        // Runs the finished activity through pause, stop and destroy before the session is
        // checked.
        controller.pause().stop().destroy();

        Session session = Session.get(app);
        assertTrue(session.isLogin());
        assertEquals(PHONE, session.getPhone());
        Map<String, Object> user = backend.state.userBy("mobile", PHONE);
        // The stored token must map to the id of the user with this phone.
        assertEquals(user.get("id"), backend.state.tokens.get(session.getToken()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        routes.opened("/education/MainActivity");
        // The push registration id is kept in the session and, asynchronously, on the backend's
        // user record.
        String registrationId = JPushInterface.getRegistrationID(app);
        assertEquals(registrationId, session.getRegisterId());
        Wait.until(() -> registrationId.equals(user.get("registrationId")));
    }

    @Test
    public void wrongCodeShowsBackendMessageAndEndsCountdown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = askCode(activity);
        // Chooses a code that is sure to differ from the one that was sent.
        activity.loginVerificationCode.setText(code.equals("111111") ? "222222" : "111111");
        tap(activity.loginPhoneLogin);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(Session.get(app).isLogin());
        // A wrong code also ends the countdown, so the button can ask for a new code.
        assertEquals("重新获取验证码", activity.loginVerificationTime.getText().toString());
        assertTrue(activity.loginVerificationTime.isClickable());
    }

    @Test
    public void expiredSessionLoginReturnsToTheScreenThatSentIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches the login route with isExpire from a plain activity with request code 1901,
        // then reuses the captured intent to start LoginActivity.
        ARouter.getInstance().build("/login/LoginActivity").withBoolean("isExpire", true).navigation(caller, 1901);
        ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1901, sent.requestCode);
        assertEquals(LoginActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Clears the queue so the later route checks do not see this launch.
        shadowOf(app).clearNextStartedActivities();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, sent.intent).setup().get();
        activity.loginVerificationCode.setText(askCode(activity));
        tap(activity.loginPhoneLogin);
        Wait.until(activity::isFinishing);
        assertTrue(Session.get(app).isLogin());
        // An expired-session login returns RESULT_OK to its caller and opens no other screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        routes.assertNothingOpened();
    }

    @Test
    public void wxButtonSendsAuthRequestThroughWeChat() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.loginWxLogin);
        // With no WeChat package installed, only a toast is shown.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        installWeChat(app);
        tap(activity.loginWxLogin);
        // Once the package is present, the SDK starts an auth request to it with the userinfo
        // scope and a non-null state.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(1, sent.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));
        assertNotNull(sent.getStringExtra("_wxapi_sendauth_req_state"));
    }

    /** Installs a package that the WeChat SDK takes for WeChat (its name and signature). */
    public static void installWeChat(Application app) throws Exception {
        // Reads the signature that the WeChat SDK checks, through reflection.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // Registers the package with Robolectric's package manager so the SDK finds it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void agreementLinkOpensUserTerms() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned tip = (Spanned) activity.loginBottomTip.getText();
        // The first clickable span must cover exactly the user-agreement title.
        ClickableSpan link = tip.getSpans(0, tip.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", tip.subSequence(tip.getSpanStart(link), tip.getSpanEnd(link)).toString());
        link.onClick(activity.loginBottomTip);
        Intent web = routes.opened("/library/XFWebActivity");
        // The agreement opens the web screen with FROM_TYPE 1.
        assertEquals(1, web.getIntExtra(CommonContant.FROM_TYPE, 0));
    }

    @Test
    public void helpAsksPhoneStatePermissionThenOpensCustomerService() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.loginHavePoblems);
        // The help tap first asks for phone-state permission; the permission request is the only
        // activity started.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant is delivered by calling onRequestPermissionsResult by hand, which then opens
        // the customer-service screen.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cn.udesk.CustomerServiceActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
