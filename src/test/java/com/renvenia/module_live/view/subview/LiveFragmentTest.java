/*
 * Robolectric tests that put LiveFragment into a bare FragmentActivity and check what the learning
 * tab shows, using a BackendServer started fresh for each test. They read the adapter items and
 * the bound rows of the fragment's RecyclerView. A nested grid is reached by binding its row in
 * the outer list and then binding a card inside that row's own RecyclerView. The show helper
 * records every tab index that the fragment passes to its current-item callback in the tabs list.
 * Loads are asynchronous, so each test waits with Wait.until or Requests.settle before it asserts.
 */
package com.renvenia.module_live.view.subview;

import static com.renvenia.module_live.LiveKit.MEMBER;
import static com.renvenia.module_live.LiveKit.get;
import static com.renvenia.module_live.LiveKit.login;
import static com.renvenia.module_live.LiveKit.logout;
import static com.renvenia.module_live.LiveKit.routed;
import static com.renvenia.module_live.LiveKit.swap;
import static com.renvenia.module_live.LiveKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.EmptyBean;
import com.renvenia.module_live.model.SubjectResult;
import com.renvenia.module_live.model.TextProviderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.Requests;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /**
     * Purchased-courses endpoint; the failure test swaps its route for a throwing one and later
     * puts the saved route back.
     */
    private static final String MY_COURSE = "/app/api/study/myCourse";
    private BackendServer backend;
    /**
     * JUnit makes a new test object for each test method, so this list starts empty in every test.
     */
    private final List<Integer> tabs = new ArrayList<>();

    @Before
    public void setUp() {
        backend = BackendServer.start();
        LiveKit.watchRoutes();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private LiveFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment fragment = new LiveFragment();
        fragment.setCurrentItemCallBack(tabs::add);
        // commitNow attaches the fragment synchronously, so getView is already non-null for the
        // helpers when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(com.renvenia.library.R.id.recyclerView);
    }

    private static List<?> items(LiveFragment fragment) {
        return ((DynamicRecyclerAdapter<?>) list(fragment.getView()).getAdapter()).getItems();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lets the list lay out and bind the row; for an
        // unbound position findViewHolderForAdapterPosition returns null and the itemView access
        // would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cardTitle(View grid, int position) {
        // The grid passed in is itself a bound row of the outer list, so this binds a card inside
        // that nested RecyclerView.
        return ((TextView) row((RecyclerView) grid, position).findViewById(R.id.htv_SubjectTitle)).getText().toString();
    }

    private static void refresh(LiveFragment fragment) {
        // Reads the private recyclerLoadListener with LiveKit.get and calls onRefresh directly in
        // place of a pull gesture.
        PtrRecyclerView.RecyclerLoadListener pull = get(fragment.rvSubjectView, "recyclerLoadListener");
        pull.onRefresh();
    }

    @Test
    public void learningTabShowsEmptyStatesPurchasedCoursesAndRecommendations() {
        // Logged out, the expected layout is an empty-state item of type 10 at 0, the
        // recommendations header at 1 and the recommended grid at 2.
        logout();
        LiveFragment fragment = show();
        assertEquals("学习", ((TextView) fragment.getView().findViewById(com.renvenia.library.R.id.tv_Title)).getText().toString());
        Wait.until(() -> !items(fragment).isEmpty());
        assertEquals(10, ((EmptyBean) items(fragment).get(0)).getEmptyType());
        assertEquals("为您推荐", ((TextProviderBean) items(fragment).get(1)).getLeftStr());
        assertEquals("案例分析", cardTitle(row(list(fragment.getView()), 2), 0));
        EmptyLayout empty = row(list(fragment.getView()), 0).findViewById(R.id.elt_EmptyLayout);
        // The empty layout is in the not-logged-in state, and tapping it should route to the login
        // screen.
        assertEquals(EmptyLayout.NO_LOGIN, empty.getErrorState());
        tap(empty);
        routed("/login/LoginActivity");

        // Logged in without courses: "choose courses" switches to the shop tab.
        login(backend, "13900000009");
        LiveFragment noCourses = show();
        // The type check sits inside the wait, so the test goes on only once position 0 holds an
        // empty state of type 11, not just any first item.
        Wait.until(() -> !items(noCourses).isEmpty() && ((EmptyBean) items(noCourses).get(0)).getEmptyType() == 11);
        // Lets outstanding requests finish before the tap.
        Requests.settle();
        tap(row(list(noCourses.getView()), 0).findViewById(R.id.elt_EmptyLayout));
        // The callback must have fired exactly once, asking for tab index 2.
        assertEquals(Arrays.asList(2), tabs);

        // A paid order (as the shop writes one) shows up on pull to refresh.
        Map<String, Object> order = new LinkedHashMap<>();
        // The backend's tokens map goes from a session token to a user id, which ties the order to
        // the logged-in user.
        order.put("userId", backend.state.tokens.get(LiveKit.session().getToken()));
        order.put("orderStatus", 5);
        order.put("productDesc", "技术实务冲刺班");
        order.put("productList", Arrays.asList(product(6)));
        // The orders list is locked while the order is added, since the backend reads it when it
        // serves requests.
        synchronized (backend.state.orders) {
            backend.state.orders.add(order);
        }
        refresh(noCourses);
        // After the refresh, position 0 turns from the empty state into a SubjectResult grid whose
        // first card is the new order's product.
        Wait.until(() -> items(noCourses).get(0) instanceof SubjectResult);
        assertEquals("技术实务冲刺班", cardTitle(row(list(noCourses.getView()), 0), 0));
    }

    @Test
    public void failedLoadShowsNetworkErrorAndRetryLoads() {
        login(backend, MEMBER);
        // swap installs the throwing route and returns the route it replaced, kept in real so it
        // can be restored.
        BackendServer.Route real = swap(backend, MY_COURSE, req -> {
            throw new IllegalStateException("backend down");
        });
        LiveFragment fragment = show();
        // Lets the failed request be handled before the error layout is checked.
        Requests.settle();
        assertEquals(EmptyLayout.NETWORK_ERROR, fragment.elSubjectError.getErrorState());
        assertEquals(View.VISIBLE, fragment.elSubjectError.getVisibility());

        // Restores the working route first, so the retry that the tap starts succeeds.
        swap(backend, MY_COURSE, real);
        tap(fragment.elSubjectError);
        Wait.until(() -> !items(fragment).isEmpty() && items(fragment).get(0) instanceof SubjectResult);
        assertEquals(View.GONE, fragment.elSubjectError.getVisibility());
        // For MEMBER the purchased grid is expected to hold two subjects.
        assertEquals(2, ((SubjectResult) items(fragment).get(0)).getDataList().size());
    }

    @Test
    public void productCardOpensShopDetailAndSubjectCardOpensItsLiveList() {
        login(backend, MEMBER);
        LiveFragment fragment = show();
        // At least three items with a grid at 0 means purchased grid at 0, header at 1 and
        // recommended grid at 2, which the row lookups below rely on.
        Wait.until(() -> items(fragment).size() >= 3 && items(fragment).get(0) instanceof SubjectResult);
        RecyclerView purchased = (RecyclerView) row(list(fragment.getView()), 0);
        assertEquals("消防工程师全程班", cardTitle(purchased, 0));
        tap(row(purchased, 0).findViewById(R.id.cv_Subject));
        Intent detail = routed("/module_shop/ShopDetaileActivity");
        // The purchased card opens the shop detail route with product id 3.
        assertEquals(3, detail.getIntExtra(CommonContant.PRODUCT_ID, -1));

        RecyclerView recommended = (RecyclerView) row(list(fragment.getView()), 2);
        tap(row(recommended, 1).findViewById(R.id.cv_Subject));
        // A recommended card starts LivesListActivity directly rather than through a route, so the
        // intent is taken from LiveKit.nextStarted instead of routed.
        Intent lives = LiveKit.nextStarted();
        assertEquals(LivesListActivity.class.getName(), lives.getComponent().getClassName());
        // The second recommended card carries subject id 2.
        assertEquals(2, lives.getIntExtra("EXAMPLE_ID", -1));
        assertTrue(fragment.elSubjectError.getVisibility() != View.VISIBLE);
    }

    /** An order's product line, as the shop writes it. */
    private static Map<String, Object> product(int id) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productId", id);
        product.put("count", 1);
        return product;
    }

    @Test
    public void reloadedGridsKeepOneSpacing() {
        login(backend, MEMBER);
        LiveFragment fragment = show();
        Wait.until(() -> items(fragment).size() >= 3 && items(fragment).get(0) instanceof SubjectResult);
        Requests.settle();
        // Refreshes only after the first load has settled, so the same grids are reloaded.
        refresh(fragment);
        Requests.settle();
        // Each nested grid must still have exactly one item decoration; a higher count means a
        // reload added another decoration to the reused grid.
        assertEquals(1, ((RecyclerView) row(list(fragment.getView()), 0)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) row(list(fragment.getView()), 2)).getItemDecorationCount());
    }
}
