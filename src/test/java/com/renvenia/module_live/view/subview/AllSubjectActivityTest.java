package com.renvenia.module_live.view.subview;

import static com.renvenia.module_live.LiveKit.pagesAsked;
import static com.renvenia.module_live.LiveKit.scrollToBottom;
import static com.renvenia.module_live.LiveKit.swap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.SubjectItemResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import testsupport.Requests;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class AllSubjectActivityTest {

    /** Subjects of exam type 12 in seed-live.json. */
    private static final int SUBJECTS = 14;
    private static final String SUBJECT_PAGE = "/app/api/liveCourse/getSubjectPage";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Null items count as empty; items that are not subjects are skipped, so only subject rows are
     * counted.
     */
    private static List<Integer> subjectIds(RecyclerView grid) {
        List<Integer> ids = new ArrayList<>();
        List<?> items = ((DynamicRecyclerAdapter<?>) grid.getAdapter()).getItems();
        for (Object item : items == null ? new ArrayList<>() : items) {
            if (item instanceof SubjectItemResult) {
                ids.add(((SubjectItemResult) item).getExamSubjectId());
            }
        }
        return ids;
    }

    @Test
    public void allSubjectsGridLoadsEveryPageOnceWithoutDuplicates() throws Exception {
        // The recorder is installed before the activity is built, so the first-page request is
        // counted too.
        List<String> pages = pagesAsked(backend, "/app/api/liveCourse/getSubjectPage");
        AllSubjectActivity activity = Robolectric.buildActivity(AllSubjectActivity.class).setup().get();
        assertEquals("全部科目", ((TextView) activity.findViewById(com.renvenia.library.R.id.tv_Title)).getText().toString());
        RecyclerView grid = activity.findViewById(com.renvenia.library.R.id.recyclerView);
        Wait.until(() -> subjectIds(grid).size() == CommonContant.PAGE_SIZE);

        // Each pass scrolls once and waits for the grid to grow, so a page that never arrives
        // stalls the wait instead of looping forever.
        while (subjectIds(grid).size() < SUBJECTS) {
            int before = subjectIds(grid).size();
            scrollToBottom(grid);
            Wait.until(() -> subjectIds(grid).size() > before);
        }
        // One more scroll after all subjects are in, then a pause and a drained looper. Any
        // surplus request made after the last page gets the chance to arrive and show up in the
        // count.
        scrollToBottom(grid);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> expected = new ArrayList<>();
        for (int id = 1; id <= SUBJECTS; id++) {
            expected.add(id);
        }
        // The ids 1 to 14 in order prove that pages were appended once each, with no duplicates or
        // gaps.
        assertEquals(expected, subjectIds(grid));
        // The page count is the ceiling of 14 over the page size; with a page size of 10, (14 + 9)
        // / 10 = 2.
        assertEquals((SUBJECTS + CommonContant.PAGE_SIZE - 1) / CommonContant.PAGE_SIZE, pages.size());
    }

    @Test
    public void failedPageIsAskedForAgainOnTheNextScroll() {
        List<String> pages = pagesAsked(backend, SUBJECT_PAGE);
        AllSubjectActivity activity = Robolectric.buildActivity(AllSubjectActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(com.renvenia.library.R.id.recyclerView);
        Wait.until(() -> subjectIds(grid).size() == CommonContant.PAGE_SIZE);
        // Settling first lets the page-1 request finish before the route is replaced, so the
        // failing route only sees the next page.
        Requests.settle();
        // swap returns the recording wrapper, which is put back later. Requests served by the
        // failing route in between are not recorded.
        BackendServer.Route recorded = swap(backend, SUBJECT_PAGE, req -> {
            throw new IllegalStateException("backend down");
        });
        scrollToBottom(grid);
        Requests.settle();
        swap(backend, SUBJECT_PAGE, recorded);
        scrollToBottom(grid);
        Requests.settle();
        // The failed page-2 request went unrecorded, so "1", "2" shows the retry asked for page 2
        // again rather than skipping to page 3; 14 subjects after two pages confirms it loaded.
        assertEquals(Arrays.asList("1", "2"), pages);
        assertEquals(SUBJECTS, subjectIds(grid).size());
    }

    @Test
    public void recreatedScreenKeepsOneGrid() {
        ActivityController<AllSubjectActivity> controller = Robolectric.buildActivity(AllSubjectActivity.class).setup();
        Requests.settle();
        controller.recreate();
        Requests.settle();
        // After recreation the fragment container must hold one child, not a second grid added
        // next to the restored one.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fl_AllSubjectFragment)).getChildCount());
    }
}
