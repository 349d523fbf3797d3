/*
 * Drives the encyclopedia entry screen under Robolectric, with a BackendServer started before each
 * test and stopped after it. Each test opens RichtextActivity with an id extra. Loading finishes
 * asynchronously, so the test polls with Wait.until until the title, rich text, error layout or
 * toast reaches the expected state. The retry test first registers a throwing handler for the
 * entry endpoint and then a succeeding one, which shows that the error layout's retry button
 * reloads the entry.
 */
package com.renvenia.module_main.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Results;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class RichtextActivityTest {

    /**
     * Path passed to backend.add to override how entry requests are answered. Tests that never
     * override it get whatever the backend serves for that path by default.
     */
    private static final String ENTRY = "/app/api/encyclopedia/getEncyclopedia";

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RichtextActivity open(int id) {
        // The activity reads the id from the "encyclopediaId" extra. setup() runs create, start
        // and resume, so the load is already under way when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichtextActivity.class).putExtra("encyclopediaId", id);
        return Robolectric.buildActivity(RichtextActivity.class, intent).setup().get();
    }

    @Test
    public void entryShowsItsNameAndRichText() {
        RichtextActivity activity = open(1);
        Wait.until(() -> "耐火极限".equals(activity.htvRichTitle.getText().toString()));
        Spanned text = (Spanned) activity.tvRichStr.getText();
        assertTrue(text.toString().startsWith("耐火极限：在标准耐火试验条件下"));
        // Only the first StyleSpan is checked, and it must cover exactly the entry name at the
        // start of the text.
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals("耐火极限", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString());
        assertEquals(EmptyLayout.HIDE_LAYOUT, activity.elRichError.getErrorState());

        // An id the backend does not know ends in a toast instead of content, so the returned
        // activity is not kept.
        open(99);
        Wait.until(() -> "词条不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedLoadOffersRetry() {
        backend.add(ENTRY, req -> {
            throw new IllegalStateException("down");
        });
        RichtextActivity activity = open(2);
        Wait.until(() -> activity.elRichError.getErrorState() == EmptyLayout.NETWORK_ERROR);
        Map<String, Object> entry = new HashMap<>();
        entry.put("chineseName", "防火分区");
        backend.add(ENTRY, req -> Results.ok(entry));
        activity.elRichError.findViewById(R.id.btn_Retry).performClick();
        // Runs the main-looper work posted by the click, so the retried request goes out before
        // the title is polled.
        shadowOf(Looper.getMainLooper()).idle();
        Wait.until(() -> "防火分区".equals(activity.htvRichTitle.getText().toString()));
    }
}
