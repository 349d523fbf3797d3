/*
 * Robolectric tests for a LivesProvider row bound to a finished live that the user may watch. row
 * builds the provider with a given replay token, inflates a holder and binds a RecordResult with
 * live status 3 and room, live and record ids. A click on the playback layout then either opens
 * ReplayPlayActivity carrying a marquee, or shows a login-failure toast and starts nothing.
 */
package com.renvenia.module_live.view.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.renvenia.library.common.Session;
import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.RecordResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import testsupport.Wait;

/** A finished live row logs in to the CC replay and opens the replay player. */
@RunWith(RobolectricTestRunner.class)
public class LivesProviderReplayTest {

    /**
     * Marks the session as logged in so the row goes on to the replay login. Only the token passed
     * in differs between the two tests.
     */
    private LivesProvider.ViewHolder row(String token) {
        Session session = LiveKit.session();
        session.setLogin(LiveKit.app(), true);
        // The row layouts are inflated through a context carrying the module's AppTheme, so any
        // theme attributes they use resolve.
        Context context = new ContextThemeWrapper(LiveKit.app(), R.style.AppTheme);
        LivesProvider provider = new LivesProvider(context, null);
        provider.setToken(token);
        LivesProvider.ViewHolder holder = provider.onCreateViewHolder(LayoutInflater.from(context), new FrameLayout(context));
        RecordResult item = new RecordResult();
        item.setId(5);
        item.setRecordType("live");
        // Live status 3 together with permission selects the replay path for a live record.
        item.setLiveStatus(3);
        item.setHasPermission(true);
        item.setLiveRoomId("room-7");
        item.setLiveId("live-1");
        item.setRecordId("rec-1");
        provider.onBindViewHolder(holder, item);
        return holder;
    }

    @Test
    public void finishedLiveOpensTheReplayWithTheMarquee() {
        row("tok-1").lltPlayBackLayout.performClick();
        Intent replay = LiveKit.nextStarted();
        assertEquals(ReplayPlayActivity.class.getName(), replay.getComponent().getClassName());
        // The marquee text is the record id set above, 5, as a string.
        assertEquals("5", ((Marquee) replay.getSerializableExtra("marquee")).getText());

        // Starting the player with the same intent checks that the marquee reaches its view and
        // that the replay begins to play.
        ReplayPlayActivity player = Robolectric.buildActivity(ReplayPlayActivity.class, replay).setup().get();
        assertEquals("5", ((MarqueeView) player.findViewById(R.id.mv_CcMarquee)).getText());
        Wait.until(() -> DWLiveReplay.getInstance().isPlaying());
    }

    @Test
    public void failedReplayLoginSaysSo() {
        // A null token makes the replay login fail. The test waits for the failure toast and then
        // checks that no activity was started.
        row(null).lltPlayBackLayout.performClick();
        Wait.until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(LiveKit.app()).getNextStartedActivity());
    }
}
