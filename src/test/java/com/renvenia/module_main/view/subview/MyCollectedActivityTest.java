/*
 * Robolectric tests of the favourites list screen, opened through its route the way the Mine tab
 * opens it. Setup creates a backend user and a logged-in session with that user's token. The tests
 * fill the backend favourites table, then check paging, opening an item, unfavouriting, the empty
 * state and retry after a failed load. The adapter always holds one row more than the favourites
 * shown, and the tests wait on that count.
 */
package com.renvenia.module_main.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.FreshSession;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MyCollectedActivityTest {

    /**
     * The favourites endpoint, whose handler the second test replaces.
     */
    private static final String FAVOURITES = "/app/api/liveCourse/myFavorite";

    private BackendServer backend;
    private Application app;
    private int userId;
    private RouteCheck routes;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Map<String, Object> user = backend.state.newUser();
        userId = (Integer) user.get("id");
        FreshSession.restart(app).setLogin(app, true);
        Session.get(app).setToken(backend.state.login(user));
        routes = RouteCheck.install();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void settle() {
        // Advances the main looper 500 ms so delayed layout and scroll work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the screen the way the Mine tab does, through its route. */
    private MyCollectedActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing through ARouter and building the screen from the captured intent gives the
        // activity the same extras its route supplies.
        ARouter.getInstance().build("/module_main/MyCollectedActivity").navigation(caller);
        Intent[] sent = new Intent[1];
        Wait.until(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MyCollectedActivity.class, sent[0]).setup().get();
    }

    @Test
    public void favouritesPageOpenAndUnfavourite() {
        // The first `count` ids are added in reverse, so `ids[0]` (105) is added last. The list
        // then shows it first.
        int[] ids = {105, 101, 102, 103, 104, 106, 107, 108, 109, 110, 111, 112, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210};
        // Two more favourites than one page, so a second page must be loaded.
        int count = CommonContant.PAGE_SIZE + 2;
        for (int i = count - 1; i >= 0; i--) {
            backend.state.favourites.add(userId, ids[i]);
        }
        MyCollectedActivity activity = open();
        RecyclerView list = activity.rvCollectedView;
        // The first page is loaded: `PAGE_SIZE` favourites plus the extra row.
        Wait.until(() -> list.getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        settle();
        assertEquals("技术实务录播：自动喷水灭火", ((TextView) list.getChildAt(0).findViewById(R.id.tv_LivePalyBackTitle)).getText().toString());

        list.smoothScrollToPosition(CommonContant.PAGE_SIZE);
        // Each poll settles the looper so the scroll can finish and trigger the next page. The
        // wait ends when all `count` favourites plus the extra row are present.
        Wait.until(() -> {
            settle();
            return list.getAdapter().getItemCount() == count + 1;
        });

        list.scrollToPosition(0);
        settle();
        // Row 0 is 105, a recording, which opens with a plain intent. Row 1 is 101, a live, which
        // goes through the webview route carrying its id.
        list.getChildAt(0).performClick();
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(LivesRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(105, ((RecordResult) record.getSerializableExtra("recordResult")).getId());
        list.getChildAt(1).performClick();
        Intent live = routes.opened("/module_live/LiveX5WebviewActivity");
        assertEquals(101, live.getIntExtra("liveId", 0));

        // Unfavouriting 105 removes its row, leaving `count` rows (count + 1 - 1), and 101 moves
        // to the top.
        list.getChildAt(0).findViewById(R.id.tv_CancelConllected).performClick();
        Wait.until(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals("案例分析直播：建筑防火", ((TextView) list.getChildAt(0).findViewById(R.id.tv_LivePalyBackTitle)).getText().toString());
        assertFalse(backend.state.favourites.has(userId, 105));
    }

    @Test
    public void failedLoadRetriesNoFavouritesShowsEmptyStateAndLastUnfavouriteEmptiesTheList() {
        MyCollectedActivity empty = open();
        // With no favourites the screen shows its no-favourites state.
        Wait.until(() -> empty.elMyCollectedError.getErrorState() == EmptyLayout.NODATA_NOOCOLLETED);

        backend.state.favourites.add(userId, 104);
        MyCollectedActivity one = open();
        // One favourite gives two adapter rows.
        Wait.until(() -> one.rvCollectedView.getAdapter().getItemCount() == 2);
        settle();
        one.rvCollectedView.getChildAt(0).findViewById(R.id.tv_CancelConllected).performClick();
        // Removing the last favourite switches the screen to the no-favourites state and makes it
        // visible.
        Wait.until(() -> one.elMyCollectedError.getErrorState() == EmptyLayout.NODATA_NOOCOLLETED);
        assertEquals(View.VISIBLE, one.elMyCollectedError.getVisibility());

        boolean[] down = {true};
        // The flag makes only the first request fail. Later requests get an empty list, so the
        // retry ends in the empty state, not in another failure.
        backend.add(FAVOURITES, req -> {
            if (down[0]) {
                down[0] = false;
                throw new IllegalStateException("down");
            }
            Map<String, Object> none = new HashMap<>();
            none.put("recordList", new ArrayList<>());
            return Results.ok(none);
        });
        MyCollectedActivity failed = open();
        Wait.until(() -> failed.elMyCollectedError.getErrorState() == EmptyLayout.LOAD_FAILD);
        failed.elMyCollectedError.findViewById(R.id.btn_Retry).performClick();
        Wait.until(() -> failed.elMyCollectedError.getErrorState() == EmptyLayout.NODATA_NOOCOLLETED);
    }
}
