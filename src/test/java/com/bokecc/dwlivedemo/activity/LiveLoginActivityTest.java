/*
 * Tests LiveLoginActivity, reached through its ARouter path. On a successful login it opens
 * LivePlayActivity with a Marquee whose text is the viewer id, then finishes. On a failed login it
 * shows a toast, finishes and starts nothing.
 */
package com.bokecc.dwlivedemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.dalviza.education.R;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.LiveKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LiveLoginActivityTest {

    @Test
    public void loginOpensTheLiveRoomWithTheMarquee() {
        LiveKit.session().setToken("tok-1");
        // The route path, not a direct class reference, is what resolves to LiveLoginActivity
        // here.
        ARouter.getInstance().build("/education/LiveLoginActivity")
                .withString("id", "12").withString("room_id", " room-7 ").navigation(LiveKit.app());
        Intent intent = LiveKit.nextStarted();
        assertEquals(LiveLoginActivity.class.getName(), intent.getComponent().getClassName());

        LiveLoginActivity login = Robolectric.buildActivity(LiveLoginActivity.class, intent).setup().get();
        // Loading is shown straight after setup, and by then the play intent has already been
        // started.
        assertEquals(EmptyLayout.NETWORK_LOADING, login.liveCcError.getErrorState());
        Intent play = LiveKit.nextStarted();
        assertEquals(LivePlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The marquee carries the id "12" as its text, and the room later shows the same text.
        assertEquals("12", ((Marquee) play.getSerializableExtra("marquee")).getText());

        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, play).setup().get();
        assertEquals("12", room.mvMarquee.getText());
        // Waits for playback to start before pressing back, so closing is checked on a room that
        // is playing.
        Wait.until(() -> DWLive.getInstance().isPlaying());
        room.findViewById(R.id.iv_CcPlayerBack).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void failedLoginShowsItsMessageAndCloses() {
        LiveKit.session().setToken(null);
        Intent intent = new Intent(LiveKit.app(), LiveLoginActivity.class)
                .putExtra("id", "12").putExtra("room_id", "room-7");
        LiveLoginActivity login = Robolectric.buildActivity(LiveLoginActivity.class, intent).setup().get();
        // Failure is reported asynchronously, so the test waits for finishing before checking the
        // toast.
        Wait.until(login::isFinishing);
        assertEquals("登录失败：viewerToken 为空", ShadowToast.getTextOfLatestToast());
        // Nothing was started on the application, so a failed login never reaches the player.
        assertNull(shadowOf(LiveKit.app()).getNextStartedActivity());
    }
}
