/*
 * Module start-up hook run through IApplication.init with the host Application. It logs, switches
 * JPush to debug mode, starts JPush, and then on Android 8.0 and later registers a notification
 * channel group and a high-importance channel that uses lights and vibration. onTerminate does
 * nothing.
 */
package com.renvenia.module_jpush;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.base.IApplication;
import com.renvenia.library.common.LogUtils;

public class JPushApplication implements IApplication{
    @Override
    public void init(Application application) {
        LogUtils.E("JPushApplication");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(application);

        // The channel is set up after JPush starts, using ids and names taken from CommonContant.
        initChannel();
    }

    private void initChannel() {
        // Notification channels exist only from API 26, so older devices skip this setup
        // completely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The system service comes from the BaseApplication singleton, not from the
            // Application passed to init; if it is null, no group or channel is made.
            NotificationManager manager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // The group is created first so that setGroup below points to a group that already
                // exists.
                NotificationChannelGroup group = new NotificationChannelGroup(CommonContant.PUSH_GROUP_ID, CommonContant.PUSH_GROUP_NAME);
                manager.createNotificationChannelGroup(group);

                // IMPORTANCE_HIGH lets these notifications make sound and appear as heads-up
                // alerts.
                NotificationChannel channel = new NotificationChannel(CommonContant.PUSH_CHANNEL_ID, CommonContant.PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setGroup(CommonContant.PUSH_GROUP_ID);
                channel.enableLights(true);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onTerminate() {

    }
}
