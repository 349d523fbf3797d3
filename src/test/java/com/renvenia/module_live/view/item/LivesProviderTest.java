package com.renvenia.module_live.view.item;

import static com.renvenia.module_live.LiveKit.login;
import static com.renvenia.module_live.LiveKit.nextStarted;
import static com.renvenia.module_live.LiveKit.routed;
import static com.renvenia.module_live.LiveKit.tap;
import static com.renvenia.module_live.view.subview.LiveListFragmentTest.list;
import static com.renvenia.module_live.view.subview.LiveListFragmentTest.open;
import static com.renvenia.module_live.view.subview.LiveListFragmentTest.row;
import static com.renvenia.module_live.view.subview.LiveListFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.renvenia.library.CommonContant;
import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.view.subview.LivesListActivity;
import com.renvenia.module_live.view.subview.LivesRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.udesk.CustomerServiceActivity;
import standin.backend.BackendServer;
import testsupport.Wait;

/** Rows of subject 1 (seed-live.json): 0 web class (free), 1 interactive class (members), 2 replay, 3 recording. */
@RunWith(RobolectricTestRunner.class)
public class LivesProviderTest {

    /**
     * Started fresh before each test and stopped after it, so seeded data and swapped routes don't
     * leak between tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        LiveKit.watchRoutes();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RecyclerView loaded(LivesListActivity activity) {
        RecyclerView list = list(activity);
        Wait.until(() -> rows(list) > 0);
        return list;
    }

    /**
     * Used for locked rows; the tap must leave a showing dialog, which is returned so its buttons
     * can be tapped.
     */
    private static Dialog tapRowForDialog(RecyclerView list, int position) {
        tap(row(list, position).findViewById(R.id.llt_PlayBackLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void membersOnlyRowStopsLoggedOutUserWithBuyContactAndLogin() {
        // Logged out, the members-only row must show the dialog with its login line visible.
        LiveKit.logout();
        LivesListActivity activity = open(1);
        RecyclerView list = loaded(activity);

        Dialog dialog = tapRowForDialog(list, 1);
        TextView toLogin = dialog.findViewById(R.id.tv_ToLogin);
        assertEquals(View.VISIBLE, toLogin.getVisibility());
        tap(dialog.findViewById(R.id.tv_Buy));
        // Buy dismisses the dialog and routes to the main screen, asking for tab index 2 through
        // the currentItem extra.
        assertFalse(dialog.isShowing());
        Intent main = routed("/education/MainActivity");
        assertEquals(2, main.getIntExtra("currentItem", -1));

        // READ_PHONE_STATE is granted first; the contact-us tap is then expected to start
        // CustomerServiceActivity directly.
        shadowOf(LiveKit.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        dialog = tapRowForDialog(list, 1);
        tap(dialog.findViewById(R.id.tv_ContactUs));
        assertEquals(CustomerServiceActivity.class.getName(), nextStarted().getComponent().getClassName());

        dialog = tapRowForDialog(list, 1);
        toLogin = dialog.findViewById(R.id.tv_ToLogin);
        // The login line is a spanned text, so the span's onClick is called directly, as a tap on
        // the link would do.
        ClickableSpan[] links = ((Spanned) toLogin.getText()).getSpans(0, toLogin.length(), ClickableSpan.class);
        links[0].onClick(toLogin);
        // routed fails the test when no route or start happens, so a returned intent leads to
        // checking that the login screen was started for a result with request code 0x102.
        if (routed("/login/LoginActivity") != null) {
            assertEquals(0x102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void loggedInUserWithoutPurchaseIsStoppedWithoutLoginLine() {
        // An unknown mobile gets a fresh user with no orders, so the row stays locked even though
        // the user is logged in.
        login(backend, "13900000008");
        RecyclerView list = loaded(open(1));
        Dialog dialog = tapRowForDialog(list, 1);
        // Logged in, the dialog hides the login line and keeps the other options.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_ToLogin).getVisibility());
    }

    @Test
    public void memberRowsRouteByRecordTypeLiveStatusAndRoomType() {
        // The seeded member has paid orders, so no row shows a dialog. The seeded row ids run from
        // 201 for row 0 to 204 for row 3.
        login(backend, LiveKit.MEMBER);
        RecyclerView list = loaded(open(1));

        tap(row(list, 1).findViewById(R.id.llt_PlayBackLayout));
        // No dialog has been shown in this test, so a null latest dialog proves the members-only
        // row opened directly.
        assertNull(ShadowDialog.getLatestDialog());
        Intent classroom = nextStarted();
        assertEquals(ValidateActivity.class.getName(), classroom.getComponent().getClassName());
        // The classroom gets the room id and the record id 202 as strings.
        assertEquals("ROOM202", classroom.getStringExtra("room_id"));
        assertEquals("202", classroom.getStringExtra("id"));

        tap(row(list, 0).findViewById(R.id.llt_PlayBackLayout));
        Intent web = routed("/module_live/LiveX5WebviewActivity");
        assertTrue(web.getBooleanExtra("isOnLine", false));
        assertEquals(201, web.getIntExtra("liveId", -1));
        // The web class opens online with its numeric live id 201 and a classroom URL built from
        // its room id ROOM201.
        assertEquals("https://live.example/classroom?roomid=ROOM201", web.getStringExtra(CommonContant.WEB_URL_PERAMETER));

        tap(row(list, 2).findViewById(R.id.llt_PlayBackLayout));
        // A replay row only needs to reach the replay player's route.
        routed("/dwlivedemo/ReplayPlayActivity");

        tap(row(list, 3).findViewById(R.id.llt_PlayBackLayout));
        Intent record = nextStarted();
        assertEquals(LivesRecordActivity.class.getName(), record.getComponent().getClassName());
        // A recording row starts LivesRecordActivity with the whole bound RecordResult as a
        // serializable extra, checked by its id 204.
        assertEquals(204, ((RecordResult) record.getSerializableExtra("recordResult")).getId());
    }
}
