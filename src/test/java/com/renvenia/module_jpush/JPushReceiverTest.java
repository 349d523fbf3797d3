/*
 * Robolectric tests for the push module's setup and its notification receiver. The first test
 * checks that, once the application exists, a channel group and a high-importance channel inside
 * it are registered under the ids in CommonContant. The second test sends both JPush
 * notification-open actions as broadcasts. For each action, it checks that the next activity
 * started is the main screen class.
 */
package com.renvenia.module_jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvenia.library.CommonContant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Robolectric's application for the test. Its creation runs the app's startup code, which the
     * channel test relies on having already registered the channels.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsWithItsChannelGroupAndChannel() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannelGroup(CommonContant.PUSH_GROUP_ID));
        // Channel and group are looked up by id; a missing channel would make the following
        // getGroup call fail the test.
        NotificationChannel channel = manager.getNotificationChannel(CommonContant.PUSH_CHANNEL_ID);
        assertEquals(CommonContant.PUSH_GROUP_ID, channel.getGroup());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void openingANotificationOrItsButtonOpensTheTabHost() {
        // The notification tap and the notification button tap must both lead to the same screen,
        // so the same checks run once per action.
        for (String action : new String[]{JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION}) {
            // setPackage makes the broadcast explicit to this app, so it reaches the
            // manifest-registered receiver. The title extra gives the receiver a realistic
            // payload.
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_TITLE, "课程提醒"));
            // Broadcast delivery and the receiver's startActivity run as posted main-looper work,
            // so the looper is idled before the started intent is read.
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity consumes the intent, so the second loop pass sees only the
            // activity started by its own broadcast.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("com.dalviza.education.MainActivity", started.getComponent().getClassName());
        }
    }
}
