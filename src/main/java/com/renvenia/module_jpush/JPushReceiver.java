/*
 * Receives JPush callbacks. Most of them only log what arrives. Opening a notification, or tapping
 * one of its action buttons, routes through ARouter to the "/education/MainActivity" path. Tag,
 * tag-check, alias and mobile-number results go first to the TagAliasOperatorHelper singleton and
 * then on to the superclass. The notification-settings check calls the superclass before it logs.
 */
package com.renvenia.module_jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.common.LogUtils;

/**
 * 自定义接收器
 */
public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.E("[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.E("[onNotifyMessageOpened] " + message);
        //打开主界面
        try {
            // NEW_TASK is needed to start an activity from a receiver Context; CLEAR_TOP brings an
            // existing MainActivity to the front and clears the screens above it. Any Throwable
            // from routing is caught and dropped, so this callback never throws.
            ARouter.getInstance().build("/education/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.E("[onMultiActionClicked] 用户点击了通知栏按钮");
        // Unlike the open-notification path, this navigation sets no flags and is not wrapped in a
        // try, so a routing error escapes the callback.
        ARouter.getInstance().build("/education/MainActivity").navigation();
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtils.E("[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.E("[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id JPush assigns to this device is only logged here.
        LogUtils.E("[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.E("[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.E("[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the superclass's handling runs; the tag-check, alias
        // and mobile-number callbacks below keep the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //检查标签操作返回
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the order is reversed: the superclass runs first, then the state and source are
        // logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.E("[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
