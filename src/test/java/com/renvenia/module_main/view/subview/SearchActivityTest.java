/*
 * Exercises the encyclopedia search screen: hot-search tags, keyword search with highlighted
 * results, opening entries, and search history that a RecordsDao database keeps across activity
 * restarts. A search is started the way the keyboard starts one, by setting the keyword and firing
 * the search editor action. Results arrive asynchronously, so each step polls with Wait.until and
 * then lets the main looper run briefly with settle() before reading laid-out rows. Opened entries
 * are read from the application's queue of started activities. backend.add overrides the search
 * endpoint to produce failures.
 */
package com.renvenia.module_main.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_main.model.search_db.RecordsDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.Requests;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Search endpoint path. One test overrides it to return a business failure and then to throw.
     */
    private static final String SEARCH = "/app/api/encyclopedia/searchEncyclopedia";

    private BackendServer backend;
    private Application app;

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
     * Advances the main looper by 100 ms so that posted layout work runs and RecyclerView children
     * exist before they are inspected. The adapter count can already be right before any rows are
     * laid out.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects each tag's text in child order. Every child is cast to TextView, so any other kind
     * of child would throw.
     */
    static List<String> tags(ViewGroup flow) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Mimics the keyboard's search key. The activity reacts to IME_ACTION_SEARCH on the keyword
     * field, not to text changes alone.
     */
    private static void search(SearchActivity activity, String keyword) {
        activity.acetSearchKeyword.setText(keyword);
        activity.acetSearchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Pops the next started activity from the application's queue, so each call consumes one
     * start. If nothing was started, getComponent is called on null and throws.
     */
    private int openedEntry() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RichtextActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("encyclopediaId", 0);
    }

    @Test
    public void keywordSearchHighlightsResultsOpensEntryAndKeepsHistoryAcrossRestarts() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        Wait.until(() -> tags(activity.tflHotSearchLayout).equals(Arrays.asList("耐火极限", "防火分区", "安全出口", "闪点")));

        search(activity, "");
        assertEquals("搜索内容不可为空！", ShadowToast.getTextOfLatestToast());
        // An empty keyword is rejected locally with a toast, so the error layout must not have
        // entered its loading state.
        assertNotEquals(EmptyLayout.NETWORK_LOADING, activity.elSearchError.getErrorState());

        search(activity, "防火");
        Wait.until(() -> activity.ryvSearchResultView.getVisibility() == View.VISIBLE
                && activity.ryvSearchResultView.getAdapter().getItemCount() == 3);
        settle();
        TextView first = (TextView) activity.ryvSearchResultView.getChildAt(0);
        Spanned name = (Spanned) first.getText();
        assertEquals("防火分区", name.toString());
        // Exactly one highlight span over characters 0 to 2 means that only the matched keyword
        // "防火" is marked inside "防火分区".
        TextAppearanceSpan[] marks = name.getSpans(0, name.length(), TextAppearanceSpan.class);
        assertEquals(1, marks.length);
        assertEquals(0, name.getSpanStart(marks[0]));
        assertEquals(2, name.getSpanEnd(marks[0]));

        search(activity, "不存在的词条");
        Wait.until(() -> "搜索的内容不存在！".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The empty result must also remove the three rows left from the previous search.
        assertEquals(0, activity.ryvSearchResultView.getChildCount());

        search(activity, "防火");
        Wait.until(() -> activity.ryvSearchResultView.getAdapter().getItemCount() == 3);
        settle();
        activity.ryvSearchResultView.getChildAt(0).performClick();
        // Row 0 opens entry 2 and the fourth hot tag opens entry 6. The history check below lists
        // the later one, 闪点, first.
        assertEquals(2, openedEntry());
        activity.tflHotSearchLayout.getChildAt(3).performClick();
        assertEquals(6, openedEntry());
        Wait.until(() -> tags(activity.tflHistorySearchLayout).equals(Arrays.asList("闪点", "防火分区")));
        // The first instance is destroyed before a second is built, so the history the second one
        // shows must come from storage.
        controller.pause().stop().destroy();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> tags(again.tflHistorySearchLayout).equals(Arrays.asList("闪点", "防火分区")));
        again.tflHistorySearchLayout.getChildAt(1).performClick();
        assertEquals(2, openedEntry());
        again.ivHistoryClear.performClick();
        Wait.until(() -> again.tflHistorySearchLayout.getChildCount() == 0);
        // Opens the same store under the name "example" to confirm that clearing the history also
        // emptied the database, then closes it.
        RecordsDao stored = new RecordsDao(app, "example");
        assertTrue(stored.getRecordsList().isEmpty());
        stored.closeDatabase();
    }

    @Test
    public void anEmptyRetryClearsTheOldRowsAndAFailedSearchSaysWhy() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "防火");
        Wait.until(() -> activity.ryvSearchResultView.getAdapter().getItemCount() == 3);
        settle();
        // Clicking the error layout searches again with whatever keyword is in the field. Here
        // that keyword has no results, and the three old rows must still be cleared.
        activity.acetSearchKeyword.setText("不存在的词条");
        activity.elSearchError.performClick();
        Wait.until(() -> "搜索的内容不存在！".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(0, activity.ryvSearchResultView.getChildCount());

        Requests.settle();
        // A response marked as failed surfaces the backend's own message as a toast.
        backend.add(SEARCH, req -> Results.fail("FAIL", "搜索服务维护中"));
        search(activity, "防火");
        Wait.until(() -> "搜索服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        backend.add(SEARCH, req -> {
            throw new IllegalStateException("down");
        });
        search(activity, "防火");
        // A throwing handler surfaces as a toast with status 500, and the error layout stays
        // hidden instead of showing a network error.
        Wait.until(() -> "服务器异常(500)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EmptyLayout.HIDE_LAYOUT, activity.elSearchError.getErrorState());
    }

    @Test
    public void longHistoryIsFoldedUntilTheArrowIsTapped() {
        RecordsDao dao = new RecordsDao(app, "example");
        // Thirty stored records overflow the folded history layout, which is why the expand arrow
        // is expected to be visible.
        for (int i = 0; i < 30; i++) {
            dao.addRecords("历史词条" + i, i);
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The DAO is closed only after the activity has been set up with the records already
        // present.
        dao.closeDatabase();
        Wait.until(() -> activity.tflHistorySearchLayout.getChildCount() == 30);
        settle();
        assertEquals(View.VISIBLE, activity.ivArrow.getVisibility());
        // Tapping the arrow unfolds the layout: the arrow hides, and the layout is then neither
        // limited nor overflowing.
        activity.ivArrow.performClick();
        settle();
        assertEquals(View.GONE, activity.ivArrow.getVisibility());
        assertTrue(!activity.tflHistorySearchLayout.isLimit() && !activity.tflHistorySearchLayout.isOverFlow());
    }
}
