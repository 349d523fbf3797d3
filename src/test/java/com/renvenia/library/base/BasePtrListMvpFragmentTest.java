/*
 * Tests a pull-to-refresh list on BasePtrListMvpFragment, using RowsPresenter, RowBinder and the
 * rows backend from BaseListMvpFragmentTest. A pull reloads page 1 and replaces the rows. Load
 * more stops after an empty page and starts again after a refresh that returns a full page. An
 * error layout drawn over an earlier state keeps nothing from it. The refresh frame animates by
 * reposting itself, so the tests drive the looper with pump and until rather than idle.
 */
package com.renvenia.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.renvenia.library.base.BaseListMvpFragmentTest.Row;
import com.renvenia.library.base.BaseListMvpFragmentTest.RowBinder;
import com.renvenia.library.base.BaseListMvpFragmentTest.RowsPresenter;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.view.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import testsupport.Requests;
import testsupport.Wait;

/** Job 2: a pull-to-refresh list on BasePtrListMvpFragment / PtrRecyclerView reloads page 1. */
@RunWith(RobolectricTestRunner.class)
public class BasePtrListMvpFragmentTest {

    /** A pull-to-refresh list as LiveAcFragmeht and ShopListFragment page one. */
    public static class PtrRowsFragment extends BasePtrListMvpFragment<RowsPresenter>
            implements BaseListMvpFragmentTest.RowsView {
        /**
         * Starts at 0 and is set by each load, so showRows replaces the rows for page 1 and
         * appends them for any other page.
         */
        int requestedPage;

        @Override
        protected void creatPresent() {
            basePresenter = new RowsPresenter();
        }

        @Override
        protected void initView() {
            super.initView();
            DynamicAdpTypePool pool = new DynamicAdpTypePool();
            pool.register(Row.class, new RowBinder());
            initListView(pool);
            // The first page is asked directly, with no loading view shown.
            load(1);
        }

        @Override
        public void reloadData() {
            load(1);
        }

        @Override
        public void onRefresh() {
            load(1);
        }

        @Override
        public void onLoadMore(int page) {
            // Asks for the page after the one passed. One drag after page 1 must ask page 2, and
            // pagesAsked reads [1, 2].
            load(page + 1);
        }

        private void load(int page) {
            requestedPage = page;
            basePresenter.load(page);
        }

        @Override
        public void handError(String message) {
            // Any error, whatever its message, shows the load-failed layout.
            showErrorLayout(EmptyLayout.LOAD_FAILD);
        }

        @Override
        public void showRows(List<Row> rows) {
            // A full page means more may follow. With total equal to PAGE_SIZE, page 1 reports
            // more, and the empty page 2 reports none, leaving PAGE_SIZE items.
            boolean more = rows.size() >= CommonContant.PAGE_SIZE;
            if (requestedPage == 1) {
                setlistData(rows, more);
            } else {
                appendData(rows, more);
            }
        }
    }

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BaseListMvpFragmentTest.startRowsBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A finger pulling the list down from its top, then letting go. */
    private static void pullDown(View frame) {
        // Touch starts 10 px from the top. Ten moves of 60 px, 30 ms apart, end at y 610, and the
        // lift comes at 400 ms.
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 610, 0));
        // Runs the release and the start of the refresh.
        pump(100);
    }

    /**
     * Runs the main looper while moving the clock on a frame at a time: the pull-to-refresh
     * frame animates by posting itself again at once, which a plain idle() never leaves.
     */
    private static void pump(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each 16 ms step, about one frame at 60 fps, runs up to 100 ready tasks and then moves
        // the clock on. The cap stops a task that reposts itself from spinning within one step.
        // pump(100) makes seven steps, 112 ms.
        for (long spent = 0; spent < millis; spent += 16) {
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is in real time. Each round pumps 50 ms of looper time, four steps or 64
        // ms, then sleeps 20 ms so work off the main thread gets real time to finish.
        long end = System.currentTimeMillis() + Wait.LIMIT_MS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            pump(50);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
        // After the condition holds, 1.5 s more lets the refresh animation run out before the next
        // gesture.
        pump(1500);
    }

    @Test
    public void pullingDownReloadsPageOne() throws InterruptedException {
        BaseListMvpFragmentTest.total = 3;
        PtrRowsFragment f = BaseListMvpFragmentTest.show(new PtrRowsFragment());
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("r1", BaseListMvpFragmentTest.texts(list).get(0));

        // A new prefix and total show that the rows after the pull come from a new request.
        BaseListMvpFragmentTest.prefix = "new";
        BaseListMvpFragmentTest.total = 5;
        pullDown(f.getView().findViewById(R.id.store_house_ptr_frame));
        until(() -> list.getAdapter().getItemCount() == 6);
        // Both the first load and the refresh asked page 1.
        assertEquals(Arrays.asList(1, 1), BaseListMvpFragmentTest.pagesAsked);
        List<String> texts = BaseListMvpFragmentTest.texts(list);
        assertEquals("new1", texts.get(0));
    }

    @Test
    public void loadingMoreEndsAtAnEmptyPageAndStartsAgainAfterARefreshWithMore() throws InterruptedException {
        BaseListMvpFragmentTest.total = CommonContant.PAGE_SIZE;
        PtrRowsFragment f = BaseListMvpFragmentTest.show(new PtrRowsFragment());
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        BaseListMvpFragmentTest.dragToBottom(list);
        // The empty page 2 leaves one item fewer than before.
        until(() -> list.getAdapter().getItemCount() == CommonContant.PAGE_SIZE);
        BaseListMvpFragmentTest.dragToBottom(list);
        Requests.settle();
        // Page 2 was empty, so the next drag asks for nothing more.
        assertEquals("page 2 was empty: nothing more is asked", Arrays.asList(1, 2), BaseListMvpFragmentTest.pagesAsked);

        // The backend now has two full pages. The scroll to the top lets the pull start from the
        // list's top.
        BaseListMvpFragmentTest.total = 2 * CommonContant.PAGE_SIZE;
        list.scrollToPosition(0);
        pump(100);
        pullDown(f.getView().findViewById(R.id.store_house_ptr_frame));
        until(() -> list.getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        BaseListMvpFragmentTest.dragToBottom(list);
        until(() -> list.getAdapter().getItemCount() == 2 * CommonContant.PAGE_SIZE + 1);
        // Load more resumes because the refreshed page 1 was full again.
        assertEquals(Arrays.asList(1, 2, 1, 2), BaseListMvpFragmentTest.pagesAsked);
    }

    @Test
    public void anErrorStateKeepsNothingAnEarlierStateDrew() throws InterruptedException {
        BaseListMvpFragmentTest.total = 3;
        PtrRowsFragment f = BaseListMvpFragmentTest.show(new PtrRowsFragment());
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 4);
        View area = f.getView().findViewById(R.id.layout_error);
        ImageView image = f.getView().findViewById(R.id.img_error_layout);
        // The error area's colour is recorded before any state change; the cast assumes a plain
        // colour background.
        int pageBg = ((ColorDrawable) area.getBackground()).getColor();

        // Failure, then transparent loading, then the network error. The last layout must have no
        // failure picture, full opacity and the page's own background colour.
        f.showErrorLayout(EmptyLayout.LOAD_FAILD);
        f.showTransparentLoading();
        f.showErrorLayout(EmptyLayout.NETWORK_ERROR);
        assertNull("no failure picture behind the network one", image.getBackground());
        assertEquals(1f, area.getAlpha(), 0f);
        assertEquals(pageBg, ((ColorDrawable) area.getBackground()).getColor());
    }
}
