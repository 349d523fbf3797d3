/*
 * Robolectric tests of the home tab fragment. It is hosted in a bare `AppCompatActivity` on a tall
 * screen configuration so that every feed row is laid out and can be found. Each test starts a
 * local backend, a fresh logged-out session with an empty token, and a new `RouteCheck`. `show`
 * builds a new host and commits the fragment; `loaded` waits until the 直播回顾 section appears.
 * `texts` and `withText` walk the view tree to read or find labels. `tap` asserts the view is
 * clickable, clicks it and advances the main looper 100 ms. Tests swap the `INDEX` handler through
 * `backend.add` to drive the data, empty, message and failure states. `login` creates a backend
 * user and, for a member, adds an order with status 5.
 */
package com.renvenia.module_main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.renvenia.library.CommonContant;
import com.renvenia.library.common.Session;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.view.subview.LivesRecordActivity;
import com.renvenia.module_login.RouteCheck;
import com.renvenia.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.udesk.CustomerServiceActivity;
import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.FreshSession;
import testsupport.Requests;
import testsupport.Wait;

/** The home tab, hosted in a plain activity tall enough to lay out every row of the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MainFragmentTest {

    private static final String INDEX = "/app/api/home/index";

    private BackendServer backend;
    private Application app;
    private RouteCheck routes;
    private ActivityController<AppCompatActivity> host;
    /**
     * Starts at -1 so a test can tell whether the fragment ever reported a tab switch through its
     * callback.
     */
    private int tab = -1;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        FreshSession.restart(app).setLogin(app, false);
        Session.get(app).setToken("");
        routes = RouteCheck.install();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainFragment show(Bundle args) {
        // Each call builds a new host, so `host` always refers to the most recent one; earlier
        // fragments stay in their own hosts.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        fragment.setCurrentItemCallBack(item -> tab = item);
        // `commitNow` attaches the fragment synchronously, so its views exist before `settle`
        // runs.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private MainFragment loaded() {
        MainFragment fragment = show(null);
        // The replay section heading serves as the sign that the feed has been bound; the
        // following `settle` lets the rows finish laying out.
        Wait.until(() -> texts(fragment.ryvMineRecyclerView).contains("直播回顾"));
        settle();
        return fragment;
    }

    private static void settle() {
        // `idleFor` advances the looper clock, so tasks delayed by up to 100 ms also run, not only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void login(boolean member) {
        Map<String, Object> user = backend.state.newUser();
        Session.get(app).setLogin(app, true);
        Session.get(app).setToken(backend.state.login(user));
        if (member) {
            Map<String, Object> order = new HashMap<>();
            order.put("userId", user.get("id"));
            // An order with status 5 for this user is what makes `login(true)` pass the membership
            // check in the live-notice test.
            order.put("orderStatus", 5);
            backend.state.orders.add(order);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only visible text views are collected, depth first in child order, so hidden labels
        // never match a `contains` check.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View withText(View view, String text) {
        // Unlike `texts`, this ignores visibility. It returns the first match in depth-first
        // order, or null when none is found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View view) {
        assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
        settle();
    }

    private void tapBanner(MainFragment fragment, int page) {
        // The banner view's first child is the `ViewPager`.
        ViewPager pager = (ViewPager) ((ViewGroup) fragment.ryvMineRecyclerView.findViewById(R.id.vpg_farm_Banner)).getChildAt(0);
        pager.setCurrentItem(page, false);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages laid out, so the page on screen is found as the
            // child whose left edge equals the pager's scroll offset after the jump without
            // animation.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                tap(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not laid out");
    }

    private void tapNotice(MainFragment fragment, String title) {
        View row = withText(fragment.ryvMineRecyclerView, title);
        // Climbs from the title label up to its enclosing notice row, which is the view that takes
        // the click.
        while (row.getId() != R.id.ll_NoticeLive) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    @Test
    public void homeFeedShowsItsSectionsAndItsStates() {
        MainFragment fragment = loaded();
        List<String> texts = texts(fragment.ryvMineRecyclerView);
        for (String text : new String[] {"直播预告", "案例分析直播：建筑防火", "讲师:王老师", "热门课程", "综合能力",
                "直播回顾", "技术实务录播：自动喷水灭火"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        assertEquals(View.GONE, fragment.elMainError.getVisibility());
        tap(withText(fragment.ryvMineRecyclerView, "查看更多"));
        // "查看更多" asks the host to switch to tab 2 through the callback set in `show`.
        assertEquals(2, tab);

        // From here each `backend.add` supplies the answer for later `INDEX` requests, and each
        // new `show` loads again. An empty body gives `NODATA`, a failure result shows the backend
        // message as a toast, and a thrown exception gives `LOAD_FAILD`.
        backend.add(INDEX, req -> Results.ok(new HashMap<>()));
        MainFragment empty = show(null);
        Wait.until(() -> empty.elMainError.getErrorState() == EmptyLayout.NODATA);
        backend.add(INDEX, req -> Results.fail("FAIL", "首页维护中"));
        show(null);
        Wait.until(() -> "首页维护中".equals(ShadowToast.getTextOfLatestToast()));
        backend.add(INDEX, req -> {
            throw new IllegalStateException("down");
        });
        MainFragment failed = show(null);
        Wait.until(() -> failed.elMainError.getErrorState() == EmptyLayout.LOAD_FAILD);
    }

    @Test
    public void offlineShowsNetworkErrorAndRetryLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the fragment reports `NETWORK_ERROR` right away, so no waiting is
        // needed before the assertion.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainFragment fragment = show(null);
        assertEquals(EmptyLayout.NETWORK_ERROR, fragment.elMainError.getErrorState());

        // The saved network info is restored before retrying, so the retry can reach the backend.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(fragment.elMainError.findViewById(R.id.btn_Retry));
        Wait.until(() -> texts(fragment.ryvMineRecyclerView).contains("直播回顾"));
    }

    @Test
    public void reEntryWithRefreshReloadsTheFeed() {
        Bundle args = new Bundle();
        // The string "true" under `refresh` makes the fragment load the feed again each time it
        // resumes.
        args.putString("refresh", "true");
        MainFragment fragment = show(args);
        Wait.until(() -> texts(fragment.ryvMineRecyclerView).contains("直播回顾"));
        // Pending requests finish first, so the new handler answers only the reload triggered by
        // pause and resume.
        Requests.settle();
        backend.add(INDEX, req -> Results.fail("FAIL", "已刷新"));
        // Pausing and resuming the host re-enters the fragment and triggers the refresh.
        host.pause().resume();
        Wait.until(() -> "已刷新".equals(ShadowToast.getTextOfLatestToast()));

        // A notice with no start time is rebound into a row that showed a time earlier, so the
        // hour text must be cleared.
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", 109);
        notice.put("title", "时间待定直播");
        notice.put("examSubjectName", "案例分析");
        Map<String, Object> onlyNotice = new HashMap<>();
        onlyNotice.put("liveNoticeList", Collections.singletonList(notice));
        Requests.settle();
        backend.add(INDEX, req -> Results.ok(onlyNotice));
        host.pause().resume();
        Wait.until(() -> texts(fragment.ryvMineRecyclerView).contains("时间待定直播"));
        settle();
        TextView hour = fragment.ryvMineRecyclerView.findViewById(R.id.tv_LiveBeginHour);
        assertEquals("a row bound again shows no earlier time", "", hour.getText().toString());

        Requests.settle();
        backend.add(INDEX, req -> Results.ok(new HashMap<>()));
        host.pause().resume();
        Wait.until(() -> fragment.elMainError.getErrorState() == EmptyLayout.NODATA);
    }

    @Test
    public void bannerTapsOpenPageProductLiveReplayAndRecord() {
        // Logged in but not a member. Banner pages 0 to 4 lead to a web page, a product, a live
        // room, a replay and a recorded course.
        login(false);
        MainFragment fragment = loaded();
        tapBanner(fragment, 0);
        Intent web = routes.opened("/library/XFWebActivity");
        assertEquals("https://www.example.com/activity/spring.html", web.getStringExtra(CommonContant.WEB_URL_PERAMETER));
        assertEquals("春季活动", web.getStringExtra("title"));
        tapBanner(fragment, 1);
        Intent product = routes.opened("/module_shop/ShopDetaileActivity");
        assertEquals(3, product.getIntExtra(CommonContant.PRODUCT_ID, 0));
        tapBanner(fragment, 2);
        Intent live = routes.opened("/education/LiveLoginActivity");
        assertEquals("101", live.getStringExtra("id"));
        assertEquals("ROOM101", live.getStringExtra("room_id"));
        tapBanner(fragment, 3);
        Intent replay = routes.opened("/dwlivedemo/ReplayPlayActivity");
        assertNotNull(replay.getSerializableExtra("marquee"));
        tapBanner(fragment, 4);
        Intent[] record = new Intent[1];
        // The recorded course opens with a plain intent, not a route, so the application shadow is
        // polled directly.
        Wait.until(() -> (record[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LivesRecordActivity.class.getName(), record[0].getComponent().getClassName());
        assertEquals(105, ((RecordResult) record[0].getSerializableExtra("recordResult")).getId());
    }

    @Test
    public void replayRowLogsInWithTheViewersTokenAndOpensTheReplay() {
        login(false);
        View row = withText(loaded().ryvMineRecyclerView, "案例分析回放：疏散设计");
        // Climbs from the replay title to the clickable replay row.
        while (row.getId() != com.renvenia.module_live.R.id.llt_PlayBackLayout) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent replay = routes.opened("/dwlivedemo/ReplayPlayActivity");
        assertNotNull(replay.getSerializableExtra("marquee"));
    }

    @Test
    public void upcomingLiveAsksForLoginOrMembershipElseOpensTheRoom() throws Exception {
        MainFragment fragment = loaded();
        // Logged out, this notice shows a tip dialog and starts nothing. The dialog's buy button
        // switches to tab 2.
        tapNotice(fragment, "技术实务直播：消防给水");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        routes.assertNothingOpened();
        tap(tip.findViewById(R.id.tv_Buy));
        assertEquals(2, tab);

        // This notice opens its live room even while logged out.
        tapNotice(fragment, "案例分析直播：建筑防火");
        Intent room = routes.opened("/education/LiveLoginActivity");
        assertEquals("ROOM101", room.getStringExtra("room_id"));

        login(false);
        // A new check starts with an empty warning list, so earlier navigation cannot fail the
        // next `assertNothingOpened`.
        routes = RouteCheck.install();
        tapNotice(loaded(), "综合能力直播：学员专享");
        // A second tip dialog, different from the first, is shown to a logged-in user who is not a
        // member.
        assertTrue(ShadowDialog.getLatestDialog() != tip && ShadowDialog.getLatestDialog().isShowing());
        routes.assertNothingOpened();

        login(true);
        tapNotice(loaded(), "技术实务直播：消防给水");
        // For a member the notice starts the validate activity with a plain intent carrying the
        // room id and the live id.
        Intent validate = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bokecc.ccsskt.example.activity.ValidateActivity", validate.getComponent().getClassName());
        assertEquals("ROOM102", validate.getStringExtra("room_id"));
        assertEquals("102", validate.getStringExtra("id"));
    }

    @Test
    public void contactUsAsksForPhoneStateThenOpensServiceAndShareOpensTheSheet() {
        MainFragment fragment = loaded();
        tap(fragment.ivConnectUs);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(host.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action. The
        // next assertion shows that nothing else, such as the service screen, was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tap(fragment.ivConnectUs);
        // Once the permission is granted, the same tap opens customer service directly.
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(fragment.ivMainShare);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
