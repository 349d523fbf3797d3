/*
 * Robolectric tests that open LivesListActivity for a subject id and check its paged list of live
 * courses, logged out and against a BackendServer started per test. The rows helper counts only
 * RecordResult items in the adapter, so the load-more footer and other items are left out of the
 * count. The row helper binds a position by scrolling and idling the main looper, and tip returns
 * the screen's EmptyLayout. pagesAsked records the page parameter of every request to the
 * live-list endpoint, and the tests compare that list with the pages they expect.
 */
package com.renvenia.module_live.view.subview;

import static com.renvenia.module_live.LiveKit.logout;
import static com.renvenia.module_live.LiveKit.pagesAsked;
import static com.renvenia.module_live.LiveKit.scrollToBottom;
import static com.renvenia.module_live.LiveKit.swap;
import static com.renvenia.module_live.LiveKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.bean.LoadMore;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.RecordResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {

    /**
     * The endpoint whose page requests pagesAsked records and whose route the retry test swaps.
     */
    public static final String LIVE_LIST = "/app/api/liveCourse/liveList";
    /** Courses of subject 1 in seed-live.json. */
    private static final int SUBJECT_1_COURSES = 23;
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Every list in these tests is loaded while logged out.
        logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    public static LivesListActivity open(int subjectId) {
        // The subject id travels in the EXAMPLE_ID extra; setup then runs create, start and
        // resume, which sends the first page request.
        Intent intent = new Intent(LiveKit.app(), LivesListActivity.class).putExtra("EXAMPLE_ID", subjectId);
        return Robolectric.buildActivity(LivesListActivity.class, intent).setup().get();
    }

    public static RecyclerView list(LivesListActivity activity) {
        return activity.findViewById(com.renvenia.library.R.id.rcy_ListView);
    }

    public static EmptyLayout tip(LivesListActivity activity) {
        return activity.findViewById(com.renvenia.library.R.id.error_layout);
    }

    public static int rows(RecyclerView list) {
        List<?> items = ((DynamicRecyclerAdapter<?>) list.getAdapter()).getItems();
        int rows = 0;
        // A null item list counts as zero rows.
        for (Object item : items == null ? Arrays.asList() : items) {
            rows += item instanceof RecordResult ? 1 : 0;
        }
        return rows;
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void liveListShowsRowsAndPagesUpToTheLastPageOnly() throws Exception {
        // Recording starts before the activity opens, so the request for the first page is
        // included.
        List<String> pages = pagesAsked(backend, LIVE_LIST);
        LivesListActivity activity = open(1);
        RecyclerView list = list(activity);
        // The first page fills exactly PAGE_SIZE rows.
        Wait.until(() -> rows(list) == CommonContant.PAGE_SIZE);
        View first = row(list, 0);
        assertEquals("案例分析直播第1讲", text(first, R.id.tv_LivePalyBackTitle));
        assertEquals("案例分析", text(first, R.id.tv_LivePalyBackSubject));
        assertTrue(text(first, R.id.tv_LivePalyBackTime).endsWith("分钟"));
        assertEquals("免费", text(first, R.id.tv_LivePalyBackPrice));
        // Rows 0 and 1 are expected to show different price labels.
        assertEquals("学员专享", text(row(list, 1), R.id.tv_LivePalyBackPrice));

        // Each pass scrolls to the bottom and waits for the row count to grow, one page per pass,
        // until every course of the subject is listed.
        while (rows(list) < SUBJECT_1_COURSES) {
            int before = rows(list);
            scrollToBottom(list);
            Wait.until(() -> rows(list) > before);
        }
        // Two more bottom scrolls after the last page, then a short sleep and an idle, give any
        // extra page request time to go out; none may.
        scrollToBottom(list);
        scrollToBottom(list);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Ceiling division of the course count by the page size; if PAGE_SIZE were 10 this would
        // give (23 + 9) / 10 = 3 pages.
        int lastPage = (SUBJECT_1_COURSES + CommonContant.PAGE_SIZE - 1) / CommonContant.PAGE_SIZE;
        assertEquals(lastPage, pages.size());
        // The last recorded request asks for page lastPage, sent as a string.
        assertEquals(String.valueOf(lastPage), pages.get(lastPage - 1));
        assertEquals(SUBJECT_1_COURSES, rows(list));

        // back up and down to the bottom again: the footer still reads the end
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The footer is the adapter's last item, a LoadMore.
        int footer = list.getAdapter().getItemCount() - 1;
        assertEquals(LoadMoreViewBinder.STATUS_NO_MORE, ((LoadMore) ((DynamicRecyclerAdapter<?>) list.getAdapter()).getItems().get(footer)).status);
        // After scrolling back to the top, rebinding the footer must still show the no-more text.
        assertEquals("没有更多了", text(row(list, footer), com.renvenia.library.R.id.tv_LoadMore));
    }

    @Test
    public void failedPageShowsRetryAndRetryStartsAgainWithoutDuplicates() {
        List<String> pages = pagesAsked(backend, LIVE_LIST);
        LivesListActivity activity = open(1);
        RecyclerView list = list(activity);
        Wait.until(() -> rows(list) == CommonContant.PAGE_SIZE);

        // The route is swapped only after page 1 has loaded, so only the page-2 request fails.
        BackendServer.Route real = swap(backend, LIVE_LIST, req -> {
            throw new IllegalStateException("backend down");
        });
        scrollToBottom(list);
        Wait.until(() -> tip(activity).getErrorState() == EmptyLayout.LOAD_FAILD);

        swap(backend, LIVE_LIST, real);
        tap(tip(activity));
        Wait.until(() -> tip(activity).getVisibility() == View.GONE);
        // The retry loads from page 1 again and replaces the rows, so the count is PAGE_SIZE, not
        // twice that.
        assertEquals(CommonContant.PAGE_SIZE, rows(list));
        scrollToBottom(list);
        Wait.until(() -> rows(list) > CommonContant.PAGE_SIZE);
        // The failed page-2 request went to the failing route, so it is not in the list.
        assertEquals(Arrays.asList("1", "1", "2"), pages);
    }

    @Test
    public void emptySubjectAndOfflineShowTheirTips() {
        // Subject 14 has no live courses, so the tip shows the no-live text and the list stays
        // empty.
        LivesListActivity empty = open(14);
        String noLive = LiveKit.app().getString(com.renvenia.library.R.string.error_view_no_live);
        Wait.until(() -> noLive.equals(text(tip(empty), com.renvenia.library.R.id.tv_error_layout)));
        assertEquals(View.VISIBLE, tip(empty).getVisibility());
        assertEquals(0, rows(list(empty)));

        ConnectivityManager connectivity = (ConnectivityManager) LiveKit.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device look offline to the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Recording starts after the empty-subject screen, so only requests from the offline
        // screen count.
        List<String> pages = pagesAsked(backend, LIVE_LIST);
        LivesListActivity offline = open(1);
        // The network error is already set when setup returns, before the main looper is idled.
        assertEquals(EmptyLayout.NETWORK_ERROR, tip(offline).getErrorState());
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, no page request is sent at all.
        assertTrue(pages.isEmpty());
    }
}
