/*
 * Robolectric tests that open LivesRecordActivity with a RecordResult holding a video id, title
 * and intro, and drive the player through its views. The main looper is advanced with idleFor to
 * let playback time pass, so each position check depends on how much looper time the test has
 * advanced. The open helper stores the activity in a field that the time, tap and play helpers
 * read.
 */
package com.renvenia.module_live.view.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.RecordResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LivesRecordActivityTest {

    private LivesRecordActivity activity;

    private void open(String videoId) {
        RecordResult record = new RecordResult();
        // A null id is used for a lesson without video.
        record.setRecordVideoId(videoId);
        record.setId(5);
        record.setTitle("函数与极限");
        record.setIntro("第一章：数列的极限");
        Intent intent = new Intent(LiveKit.app(), LivesRecordActivity.class).putExtra("recordResult", record);
        activity = Robolectric.buildActivity(LivesRecordActivity.class, intent).setup().get();
    }

    private void play(long millis) {
        // Advances the main looper's clock by millis, running every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String time() {
        return activity.htvCurrentTime.getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Builds a touch at x and the view's vertical middle; calls differ only in action and x.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void playsPausesSeeksChangesSpeedAndGoesFullScreen() {
        open("vid-1");
        assertEquals("函数与极限", activity.htvLiveTitle.getText().toString());
        assertEquals("第一章：数列的极限", activity.htvLivesContent.getText().toString());
        // A hidden error layout means the video has loaded; only after that is the total of 10:00
        // shown.
        Wait.until(() -> activity.elVideoError.getErrorState() == EmptyLayout.HIDE_LAYOUT);
        assertEquals("10:00", activity.htvAllTime.getText().toString());

        // 3200 ms of play and then a pause give 00:03, as the label shows whole seconds.
        play(3200);
        tap(activity.ivPlayPause);
        assertEquals("00:03", time());
        // While paused, two more seconds of looper time leave the position unchanged.
        play(2000);
        assertEquals("00:03", time());
        tap(activity.ivPlayPause);

        // A down and up at the seek bar's midpoint seek to half of 10:00, which is 05:00.
        touch(activity.hsbProgress, MotionEvent.ACTION_DOWN, activity.hsbProgress.getWidth() / 2f);
        touch(activity.hsbProgress, MotionEvent.ACTION_UP, activity.hsbProgress.getWidth() / 2f);
        assertEquals("05:00", time());

        tap(activity.findViewById(R.id.tv_RecordSpeed));
        assertEquals(View.VISIBLE, activity.rlSpeedLayout.getVisibility());
        ViewGroup options = (ViewGroup) activity.rlSpeedLayout.getChildAt(0);
        // The fifth option in the speed panel is 2.0X; picking it closes the panel.
        tap(options.getChildAt(4));
        assertEquals(View.GONE, activity.rlSpeedLayout.getVisibility());
        assertEquals("2.0X", ((TextView) activity.findViewById(R.id.tv_RecordSpeed)).getText().toString());
        // At 2.0X, 2200 ms of looper time play about 4.4 s of video, so 05:00 becomes 05:04.
        play(2200);
        tap(activity.ivPlayPause);
        assertEquals("05:04", time());

        // Full screen hides the title and details, shows the back bar and asks for sensor
        // landscape.
        tap(activity.ivFullScreen);
        assertEquals(View.VISIBLE, activity.llFullScreenBack.getVisibility());
        assertEquals(View.GONE, activity.tvLivesTitle.getVisibility());
        assertEquals(View.GONE, activity.llLivesDetaileLayout.getVisibility());
        assertEquals("函数与极限", activity.htvVideoFullScreenTitle.getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        tap(activity.llFullScreenBack);
        assertEquals(View.GONE, activity.llFullScreenBack.getVisibility());
        assertEquals(View.VISIBLE, activity.llLivesDetaileLayout.getVisibility());

        // In full screen the first back leaves full screen without finishing; only the second back
        // finishes the activity.
        tap(activity.ivFullScreen);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.tvLivesTitle.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLessonWithoutVideoShowsTheLoadError() {
        open(null);
        Wait.until(() -> activity.elVideoError.getErrorState() == EmptyLayout.LOAD_FAILD);
        // Without a video the total time stays at 00:00.
        assertEquals("00:00", activity.htvAllTime.getText().toString());
    }
}
