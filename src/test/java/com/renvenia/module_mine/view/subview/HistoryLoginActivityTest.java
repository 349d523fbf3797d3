/*
 * Checks that the login history screen pages its list. Twelve logins are recorded for one number
 * with brands Phone1 to Phone12. The first page holds ten with the newest at the top, and
 * scrolling to the end loads the other two.
 */
package com.renvenia.module_mine.view.subview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.module_mine.R;
import com.renvenia.module_mine.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class HistoryLoginActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsPastLoginsPageByPage() throws Exception {
        // Every call logs the same number in again with a new brand, and the session is left with
        // the last login's token.
        for (int i = 1; i <= 12; i++) {
            SignIn.phone(backend, "13500135001", "Phone" + i);
        }
        HistoryLoginActivity activity = Robolectric.buildActivity(HistoryLoginActivity.class).setup().get();
        RecyclerView list = activity.rcyHistoryLogin;
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        // Lets the adapter's rows be laid out before the first child view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = list.getLayoutManager().getChildAt(0).findViewById(R.id.htv_HistoryLoginPhone);
        // Row text is shown as brand<model>. Phone12 in the top row shows the newest login comes
        // first.
        assertEquals("Phone12<Phone12-model>", first.getText().toString());

        // scrolled to the end, the second page comes
        list.smoothScrollToPosition(9);
        // Two seconds of looper time let the smooth scroll finish and trigger the next-page
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> list.getAdapter().getItemCount() == 12);
    }
}
