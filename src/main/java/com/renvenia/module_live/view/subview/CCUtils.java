/*
 * Stateless static helpers that format a millisecond duration as mm:ss, convert dp to pixels, test
 * whether an activity is still running, and read or set screen brightness.
 */
package com.renvenia.module_live.view.subview;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class CCUtils {
    /**
     * 毫秒转成分秒
     */
    public static String millsecondsToMinuteSecondStr(long mseconds) {
        String playTimeStr = "";

        // Integer division drops leftover milliseconds, and minutes are not capped at 60: 125,999
        // ms gives 125 s, which is 2 min 5 s, or "02:05"; 3,725,000 ms gives "62:05".
        int totalSeconds = (int) (mseconds / 1000);

        int minutes = totalSeconds / 60;

        int seconds = totalSeconds - minutes * 60;
        if (minutes < 10) {
            playTimeStr = "0" + minutes + ":";
        } else {
            playTimeStr = minutes + ":";
        }
        if (seconds < 10) {
            playTimeStr += "0" + seconds;
        } else {
            playTimeStr += seconds + "";
        }

        return playTimeStr;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static int getSystemBrightness(Activity activity) {
        // Reads the system setting on its 0–255 scale and falls back to 125 when the setting is
        // absent.
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void changeBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // brightness is taken as a percentage, so 50 becomes 0.5F, which sets the 0–1 brightness
        // of this window only.
        lp.screenBrightness = brightness / 100F;
        window.setAttributes(lp);
    }
}
