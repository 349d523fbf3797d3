/*
 * Checks the Mine tab's header and entry points for logged-out and logged-in users by hosting
 * MineFragment alone in a bare activity. Each test arranges login state before show() builds the
 * host, either by clearing the session or through SignIn.phone against a fresh BackendServer. The
 * fragment then loads the user asynchronously, so header text is polled. Navigation is read from
 * Robolectric's queues: plain starts from the application, and results-expected starts from the
 * host. Those started for a result are answered with receiveResult to drive the header's refresh
 * paths.
 */
package com.renvenia.module_mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvenia.library.common.Session;
import com.renvenia.module_mine.SignIn;
import com.renvenia.module_mine.view.subview.MineProfileActivity;
import com.renvenia.module_mine.view.subview.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.FreshSession;
import testsupport.Wait;

/** The Mine tab in a plain host activity (the main screen hosts it in the app). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Gives the fragment a container with a framework id so it can be found again by that id.
     * commitNow attaches the fragment synchronously inside onCreate, before setup() returns.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.custom);
            setContentView(container);
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new MineFragment()).commitNow();
        }
    }

    private BackendServer backend;
    private Application app;
    private Host host;
    private MineFragment fragment;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each test calls this only after arranging login state, so the fragment is created under that
     * state.
     */
    private void show() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = (MineFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.custom);
    }

    /**
     * Waits until a start has been queued, then consumes it. Consecutive calls therefore each see
     * their own navigation.
     */
    private String nextStarted() {
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsLoginPromptAndEntriesLeadToLogin() {
        FreshSession.restart(app).setLogin(app, false);
        show();
        assertEquals("注册/登录", fragment.htvUserName.getText().toString());
        assertEquals("登录后可享受更多权限", fragment.tvMoreTip.getText().toString());
        assertEquals(View.GONE, fragment.ivEditProfile.getVisibility());

        fragment.lltUserCenter.performClick();
        // While logged out, the user centre, orders and collected entries all lead to the login
        // screen. It is checked by class name because it lives in another module.
        assertEquals("com.renvenia.module_login.LoginActivity", nextStarted());
        fragment.cvMineOrders.performClick();
        assertEquals("com.renvenia.module_login.LoginActivity", nextStarted());
        fragment.cvMineCollected.performClick();
        assertEquals("com.renvenia.module_login.LoginActivity", nextStarted());
        fragment.cvCoupon.performClick();
        // The coupon entry shows a toast instead of starting anything.
        assertEquals("您暂无可用优惠券！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInShowsUserAndOpensEntries() throws Exception {
        Map<String, Object> user = SignIn.phone(backend, "13800138000", "Pixel");
        // Setting the nickname on the backend's user record before show() makes the fragment load
        // this name.
        user.put("nickname", "小明");
        show();
        Wait.until(() -> "小明".equals(fragment.htvUserName.getText().toString()));
        assertEquals("查看并编辑个人资料", fragment.tvMoreTip.getText().toString());
        assertEquals(View.VISIBLE, fragment.ivEditProfile.getVisibility());
        // The loaded nickname is also written into the session.
        assertEquals("小明", Session.get(app).getUserName());

        fragment.cvMineCollected.performClick();
        assertEquals("com.renvenia.module_main.view.subview.MyCollectedActivity", nextStarted());
        // Granted before the contact entry is tapped. In this test that entry then starts the
        // customer service activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        fragment.cvConnectUs.performClick();
        assertEquals("cn.udesk.CustomerServiceActivity", nextStarted());
        fragment.lltUserCenter.performClick();
        // The profile and settings screens are started for a result from the host, so they come
        // from the host's queue and not the application's.
        ShadowActivity.IntentForResult profile = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MineProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        fragment.ttvMineTitleBar.findViewById(com.renvenia.library.R.id.iv_Share).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void profileSaveReloadsAndLogoutShowsLoggedOut() throws Exception {
        Map<String, Object> user = SignIn.phone(backend, "13800138001", "Pixel");
        show();
        // No nickname was put on this user, so the header's default name is awaited.
        Wait.until(() -> "用户8001".equals(fragment.htvUserName.getText().toString()));
        fragment.lltUserCenter.performClick();
        Intent profile = shadowOf(host).getNextStartedActivityForResult().intent;
        fragment.ttvMineTitleBar.findViewById(com.renvenia.library.R.id.iv_Share).performClick();
        Intent settings = shadowOf(host).getNextStartedActivityForResult().intent;

        // the profile screen saved a new nickname: the header shows it, still logged in
        user.put("nickname", "新昵称");
        // Returning OK from the profile screen starts a reload. The old name is still shown
        // straight away, and the new one appears only when the request completes.
        shadowOf(host).receiveResult(profile, Activity.RESULT_OK, null);
        assertEquals("用户8001", fragment.htvUserName.getText().toString());
        Wait.until(() -> "新昵称".equals(fragment.htvUserName.getText().toString()));

        // the settings screen logged out: the header goes back to the login prompt
        Session.get(app).setLogin(app, false);
        shadowOf(host).receiveResult(settings, Activity.RESULT_OK, null);
        // The header switches back to the login prompt as soon as the settings result arrives,
        // with no wait.
        assertEquals("注册/登录", fragment.htvUserName.getText().toString());
        assertEquals(View.GONE, fragment.ivEditProfile.getVisibility());
    }
}
