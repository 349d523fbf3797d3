/*
 * Runs BaseListMvpFragment end to end on the smallest module-shaped stack: a Retrofit service,
 * RowsHttpMethod, RowsPresenter, and RowsFragment showing Row items through RowBinder. A local
 * BackendServer serves /test/rows as pages of names built from prefix and a 1-based index; it
 * records each page asked and can be made to fail. That configuration lives in static fields that
 * BasePtrListMvpFragmentTest reuses. Tests drive the real RecyclerView with looper time and
 * synthetic touch drags, then check rows, footer text, the empty, failure and offline states, page
 * numbers and loadMore.status.
 */
package com.renvenia.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.library.net.NetStatusUtils;
import com.renvenia.library.view.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.Requests;
import testsupport.Wait;

/** Job 1: a list screen on BaseListMvpFragment, fed by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BaseListMvpFragmentTest {

    // ---- the smallest module-like use: service, HttpMethod, presenter, row binder ----

    public static class Row extends ListEntity {
        /**
         * Filled from each row object's "name" key.
         */
        String name;
    }

    interface RowsService {
        /**
         * The page goes out as a query parameter, which the handler reads with intParam.
         */
        @GET("/test/rows")
        Flowable<HttpResult<List<Row>>> rows(@Query("page") int page);
    }

    static class RowsHttpMethod extends BaseRtHttpMethod {
        private final RowsService service = ApiServiceFactory.createAPIService("https://rows.example", RowsService.class);

        SimpleSubscriber<HttpResult<List<Row>>> rows(int page, SimpleSubscriber<HttpResult<List<Row>>> subscriber) {
            // Hands the request and subscriber to tocompose and returns the same subscriber, so
            // the presenter can pass it to addSubscribe.
            tocompose(service.rows(page), subscriber);
            return subscriber;
        }
    }

    interface RowsView extends BaseView {
        void showRows(List<Row> rows);
    }

    public static class RowsPresenter extends BaseMvpPresenter<RowsView> {
        void load(int page) {
            // A new RowsHttpMethod is made for each load. super.onNext runs the base handling
            // before the rows reach the view.
            addSubscribe(new RowsHttpMethod().rows(page, new SimpleSubscriber<HttpResult<List<Row>>>(baseView, true) {
                @Override
                public void onNext(HttpResult<List<Row>> result) {
                    super.onNext(result);
                    baseView.showRows(result.getContent());
                }
            }));
        }
    }

    static class RowBinder extends ItemViewBinder<Row, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // Each row is a bare TextView, 120 px tall, so texts() can read a row child directly;
            // only the footer needs a lookup.
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Row item) {
            ((TextView) holder.itemView).setText(item.name);
        }
    }

    /** A list screen as LiveListFragment builds one. */
    public static class RowsFragment extends BaseListMvpFragment<RowsPresenter> implements RowsView {
        /**
         * Page of the latest load, so showRows can tell the first page from later ones.
         */
        int requestedPage = 1;

        @Override
        protected void creatPresent() {
            basePresenter = new RowsPresenter();
        }

        @Override
        protected void initView() {
            DynamicAdpTypePool pool = new DynamicAdpTypePool();
            pool.register(Row.class, new RowBinder());
            // Turns on load more, which gives the list a footer row: after a load, the item counts
            // in the tests are rows plus one.
            setLoadMore(true);
            initListView(pool, null, null);
            showLoading();
            load(1);
        }

        /**
         * Left empty because the first load already happens in initView.
         */
        @Override
        protected void lazyLoad() {
        }

        @Override
        protected void reloadData() {
            // The page counter returns to 1 and initDataList empties the list before page 1 is
            // asked again; the reload test scrolls while the list is empty.
            showLoading();
            page = 1;
            initDataList();
            load(1);
        }

        @Override
        public void onLoadMore(int page) {
            load(page);
        }

        private void load(int page) {
            requestedPage = page;
            // When offline, the presenter is never called, so the backend records no page.
            if (!NetStatusUtils.isNetworkConnected()) {
                showTipView(EmptyLayout.NETWORK_ERROR);
            } else {
                basePresenter.load(page);
            }
        }

        @Override
        public void showRows(List<Row> rows) {
            // Only an empty first page shows the no-data state. An empty later page just hides
            // loading, and appendData still decides the footer.
            if (rows.isEmpty() && requestedPage == 1) {
                showTipView(EmptyLayout.NODATA);
            } else {
                hideLoading();
            }
            appendData(rows);
        }

        @Override
        public void toLogin() {
        }
    }

    // ---- the stand-in's rows: "r1".."rN", PAGE_SIZE a page ----

    static BackendServer backend;
    /**
     * These fields are shared between the test and the request handler, hence the thread-safe list
     * and the volatile flags.
     */
    static final List<Integer> pagesAsked = new CopyOnWriteArrayList<>();
    static volatile int total;
    static volatile boolean failing;
    static volatile String prefix = "r";

    /**
     * Resets pagesAsked, failing and prefix but not total; each test sets total itself before
     * showing a fragment.
     */
    static BackendServer startRowsBackend() {
        pagesAsked.clear();
        failing = false;
        prefix = "r";
        BackendServer server = BackendServer.start();
        server.add("/test/rows", req -> {
            // A request without a page parameter counts as page 1.
            int page = req.intParam("page", 1);
            pagesAsked.add(page);
            // The page is recorded before the failure check, so a failed request still counts: the
            // retry test expects [1, 1].
            if (failing) {
                throw new IllegalStateException("backend down");
            }
            List<Object> rows = new ArrayList<>();
            // Page p covers indices (p-1)*PAGE_SIZE up to min(total, p*PAGE_SIZE), named from 1.
            // If PAGE_SIZE were 10 and total 13, page 2 gives r11 to r13 and page 3 gives nothing.
            for (int i = (page - 1) * CommonContant.PAGE_SIZE; i < Math.min(total, page * CommonContant.PAGE_SIZE); i++) {
                rows.add(Collections.singletonMap("name", prefix + (i + 1)));
            }
            return Results.ok(rows);
        });
        return server;
    }

    /**
     * Hosts the fragment in a bare AppCompatActivity's content view. commitNow attaches it at
     * once, so its views exist when settle runs.
     */
    static <F extends Fragment> F show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    static void settle() {
        // Advances the looper 50 ms, running layout passes and posted tasks due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts of the list rows as the RecyclerView shows them, footer included. */
    static List<String> texts(RecyclerView list) {
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Any non-TextView child is taken to be the footer and read from its tv_LoadMore. Only
            // attached children are read, not every adapter item.
            TextView tv = child instanceof TextView ? (TextView) child : child.findViewById(R.id.tv_LoadMore);
            out.add(tv.getText().toString());
        }
        return out;
    }

    /** A slow finger drag upwards that ends with the list at rest. */
    static void dragToBottom(RecyclerView list) {
        // Jumps to the last item first, so the drag starts at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // Touch starts at 80% of the height. Ten moves of 30 px, 100 ms apart, go 300 px up over 1
        // s, and the lift comes at 1500 ms.
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - 300, 0));
        settle();
    }

    private RecyclerView list(RowsFragment f) {
        return f.getView().findViewById(R.id.rcy_ListView);
    }

    private EmptyLayout state(RowsFragment f) {
        return f.getView().findViewById(R.id.error_layout);
    }

    private static String shown(EmptyLayout layout) {
        TextView tv = layout.findViewById(R.id.tv_error_layout);
        return tv.getText().toString();
    }

    @Before
    public void setUp() {
        backend = startRowsBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsRowsThenLoadsPageTwoAtTheBottom() {
        // One full page plus three rows, so page 2 is short and is the last.
        total = CommonContant.PAGE_SIZE + 3;
        RowsFragment f = show(new RowsFragment());
        // PAGE_SIZE rows plus the footer.
        Wait.until(() -> list(f).getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        assertEquals(View.GONE, state(f).getVisibility());
        List<String> first = texts(list(f));
        assertEquals("r1", first.get(0));

        // Scrolls until the footer is attached, because texts() reads only attached children.
        list(f).scrollToPosition(CommonContant.PAGE_SIZE);
        List<String> bottom = texts(list(f));
        assertEquals("the footer says more is loading", "正在加载更多…", bottom.get(bottom.size() - 1));
        dragToBottom(list(f));
        // Every row plus the footer, after pages 1 and 2.
        Wait.until(() -> list(f).getAdapter().getItemCount() == total + 1);
        assertEquals(Arrays.asList(1, 2), pagesAsked);
        dragToBottom(list(f));
        // The third drag asks for nothing, and the footer now shows its no-more text under the
        // last row.
        List<String> end = texts(list(f));
        assertEquals("r" + total, end.get(end.size() - 2));
        assertEquals("没有更多了", end.get(end.size() - 1));
    }

    @Test
    public void emptyFirstPageShowsTheEmptyState() {
        total = 0;
        RowsFragment f = show(new RowsFragment());
        Wait.until(() -> state(f).getErrorState() == EmptyLayout.NODATA);
        assertEquals(View.VISIBLE, state(f).getVisibility());
        assertEquals("暂无数据", shown(state(f)));
        // An empty first page leaves the adapter with no footer either.
        assertEquals(0, list(f).getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsErrorStateAndRetryReloads() {
        total = 3;
        // Every request now throws in the handler, which the fragment must show as the failure
        // state.
        failing = true;
        RowsFragment f = show(new RowsFragment());
        Wait.until(() -> state(f).getErrorState() == EmptyLayout.LOAD_FAILD);
        assertEquals("加载失败", shown(state(f)));

        failing = false;
        // Retry asks for page 1 again, so pagesAsked is [1, 1], the failed request included.
        state(f).findViewById(R.id.btn_Retry).performClick();
        // Three rows plus the footer.
        Wait.until(() -> list(f).getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, state(f).getVisibility());
        assertEquals(Arrays.asList(1, 1), pagesAsked);
    }

    @Test
    public void offlineShowsTheNetworkErrorWithoutAsking() {
        total = 3;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetStatusUtils reports offline to the fragment.
        shadowOf(cm).setActiveNetworkInfo(null);
        RowsFragment f = show(new RowsFragment());
        // No wait is needed, because the offline check runs inside initView.
        assertEquals(EmptyLayout.NETWORK_ERROR, state(f).getErrorState());
        assertEquals("网络连接失败", shown(state(f)));
        assertTrue(pagesAsked.isEmpty());
    }

    // ---- the rules the list rests on ----

    @Test
    public void pagesCountUpFromTwoAndTheFooterFollowsThePageSize() {
        // 100 rows keep every page asked here full.
        total = 100;
        List<Integer> asked = new ArrayList<>();
        RowsFragment f = show(new RowsFragment());
        Wait.until(() -> list(f).getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        // The new listener only records page numbers, so drags after the first page fetch nothing.
        // The counter still moves on each time: 2, then 3.
        f.setLoadMoreListener(asked::add);
        dragToBottom(list(f));
        dragToBottom(list(f));
        assertEquals(Arrays.asList(2, 3), asked);
        // Status 2 means a full page came back and more remain.
        assertEquals("a full page leaves more to load", 2, f.loadMore.status);

        // Adding a page shorter than PAGE_SIZE sets status 3, the last page.
        f.appendData(Collections.singletonList(new Row()));
        assertEquals("a short page is the last", 3, f.loadMore.status);
        f.appendData(new ArrayList<Row>());
        // PAGE_SIZE rows, plus the one added row, plus the footer.
        assertEquals("an empty later page keeps the rows", CommonContant.PAGE_SIZE + 2, list(f).getAdapter().getItemCount());
        assertEquals(3, f.loadMore.status);
    }

    @Test
    public void nothingIsAskedPastTheLastPageAndAReloadedListScrolls() {
        total = CommonContant.PAGE_SIZE + 3;
        RowsFragment f = show(new RowsFragment());
        Wait.until(() -> list(f).getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        dragToBottom(list(f));
        Wait.until(() -> list(f).getAdapter().getItemCount() == total + 1);
        // Two drags after the short page 2 must ask for nothing more.
        dragToBottom(list(f));
        dragToBottom(list(f));
        // Lets any request the drags started finish before pagesAsked is read.
        Requests.settle();
        assertEquals(Arrays.asList(1, 2), pagesAsked);

        // a reload empties the list; the user scrolls before page 1 is back
        f.reloadData();
        list(f).scrollBy(0, -600);
        Wait.until(() -> list(f).getAdapter().getItemCount() == CommonContant.PAGE_SIZE + 1);
        assertEquals("r1", texts(list(f)).get(0));
    }
}
