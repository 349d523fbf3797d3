/*
 * Tests ValidateActivity, which is opened with room_id and id extras. It logs in, starts
 * StudentRoomActivity and finishes, and it stores the name, a password and a play URL in the
 * SPUtil.SP_NAME preferences. The password is the session token when there is one and the UDesk
 * device UUID otherwise. A login that fails shows a toast and keeps the activity open.
 */
package com.bokecc.ccsskt.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bokecc.ccsskt.example.CCApplication;
import com.bokecc.ccsskt.example.util.SPUtil;
import com.bokecc.room.ui.view.activity.StudentRoomActivity;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.LiveKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.udesk.UDeskApplication;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ValidateActivityTest {

    /**
     * Shared prefix of the stored entries; appending "name" or "password" gives the full keys.
     */
    private static final String KEY = "room-7&YOUR_SSKT_APP_ID&1-";

    private ValidateActivity open(String nickName) {
        Intent intent = new Intent(LiveKit.app(), ValidateActivity.class).putExtra("room_id", "room-7");
        // A null nickName leaves out the "id" extra entirely, which the failed-login test relies
        // on.
        if (nickName != null) {
            intent.putExtra("id", nickName);
        }
        return Robolectric.buildActivity(ValidateActivity.class, intent).setup().get();
    }

    private SharedPreferences saved() {
        return LiveKit.app().getSharedPreferences(SPUtil.SP_NAME, Context.MODE_PRIVATE);
    }

    private void assertEntersTheRoom(ValidateActivity activity) {
        Intent room = LiveKit.nextStarted();
        assertEquals(StudentRoomActivity.class.getName(), room.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check instead of passing by chance.
        assertEquals(1, room.getIntExtra("ScreenDirectionKey", 0));
        assertTrue(activity.isFinishing());
        assertEquals("12", saved().getString(KEY + "name", null));
        assertEquals("standin://warm-video/room-7", saved().getString(ValidateActivity.KEY_APP_PLAY_URL, null));
    }

    @Test
    public void loginThenJoinOpensTheClassroom() {
        LiveKit.session().setToken("tok-1");
        ValidateActivity activity = open("12");
        // The loading state is seen right after setup, before the room is asserted as opened.
        assertEquals(EmptyLayout.NETWORK_LOADING, activity.elLiveLoginError.getErrorState());
        assertEntersTheRoom(activity);
        assertEquals("tok-1", saved().getString(KEY + "password", null));
    }

    @Test
    public void withoutTokenTheDeviceIdIsUsedOncePhoneStateIsAllowed() {
        LiveKit.session().setToken(null);
        // Without a token, the device UUID is used as the password, and only after
        // READ_PHONE_STATE is granted.
        shadowOf(LiveKit.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEntersTheRoom(open("12"));
        assertEquals(UDeskApplication.getDevUUID(LiveKit.app()), saved().getString(KEY + "password", null));
    }

    @Test
    public void startSelfFromTheAppContextPassesRoomAndName() {
        // Starts from the application context rather than an activity, and only the route and the
        // two extras are checked.
        ValidateActivity.startSelf(CCApplication.getContext(), "room-7", "12", "u-1", "app", 1, false);
        Intent intent = LiveKit.nextStarted();
        assertEquals(ValidateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("room-7", intent.getStringExtra("room_id"));
        assertEquals("12", intent.getStringExtra("id"));
    }

    @Test
    public void failedLoginShowsTheMessage() {
        LiveKit.session().setToken("tok-1");
        ValidateActivity activity = open(null);
        // Login ends asynchronously, so the test waits until the loading layout is hidden before
        // reading the toast.
        Wait.until(() -> activity.elLiveLoginError.getErrorState() == EmptyLayout.HIDE_LAYOUT);
        assertEquals("登录失败：userName 为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
