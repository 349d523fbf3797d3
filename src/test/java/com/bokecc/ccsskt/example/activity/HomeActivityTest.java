/*
 * Tests HomeActivity's two ways into a classroom: typing a link and scanning one. Both must start
 * ValidateActivity with room_id and id taken from the link's roomid and username query values.
 * Scanning first asks for permissions. The tests feed permission answers by calling
 * onRequestPermissionsResult directly and read each started intent from the shadow, in order.
 */
package com.bokecc.ccsskt.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Granted on the application shadow so permission checks pass. The answer arrays below are
     * sized to match this list.
     */
    private static final String[] NEEDED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** What the platform starts to ask for permissions. */
    private static final String ASKED = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Its query gives roomid room-7 and username 12, the two extras that assertOpensClassroom
     * expects.
     */
    private static final String LINK = "https://class.example/index/talker/?roomid=room-7&username=12";

    /**
     * Idling the main looper runs any work the click posted before the test asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensClassroom(Intent intent) {
        assertEquals(ValidateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("room-7", intent.getStringExtra("room_id"));
        assertEquals("12", intent.getStringExtra("id"));
    }

    @Test
    public void joiningByLinkOpensTheClassroom() {
        // Only this test grants permissions before the activity starts.
        shadowOf(LiveKit.app()).grantPermissions(NEEDED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("版本 1.0.0", home.mVersion.getText().toString());
        // An invalid link starts nothing and only shows a toast. The valid link is then entered
        // into the same field.
        home.mClearEditLayout.setText("not a link");
        click(home, R.id.id_link_go);
        assertEquals("课堂链接无效，请检查后重试", ShadowToast.getTextOfLatestToast());
        home.mClearEditLayout.setText(LINK);
        click(home, R.id.id_link_go);
        assertOpensClassroom(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void scanningAsksForTheCameraFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.id_scan);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Robolectric records the permission request as a started activity with ASKED as its
        // action, so it has to be taken off the queue first. The null that follows shows that the
        // scanner is not opened before permission is answered.
        assertEquals(ASKED, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(LiveKit.app()).grantPermissions(NEEDED);
        // PERMISSION_GRANTED is 0, so a fresh int array reports every permission as granted.
        int[] granted = new int[NEEDED.length];
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.ACTION_SCAN, scan.getAction());

        // Hands LINK back as if the scanner returned it, which drives the same path as a typed
        // link.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(HomeActivity.EXTRA_SCAN_RESULT, LINK));
        assertOpensClassroom(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraRefusedForGoodTellsWhereToAllowIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.id_scan);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        int[] denied = new int[NEEDED.length];
        // PERMISSION_DENIED is -1, so every permission is reported as refused.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("相机权限已被禁止，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
        // The permission request is the only thing started; no scanner follows the refusal.
        assertEquals(ASKED, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
