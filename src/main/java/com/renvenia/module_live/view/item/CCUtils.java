/*
 * Static helpers that format a millisecond duration as mm:ss, convert dp to pixels, check that an
 * activity exists and is not finishing, and read or set screen brightness.
 */
package com.renvenia.module_live.view.item;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class CCUtils {

    /**
     * @param time 毫秒数
     * @return 一个代表毫秒数的string  分钟和秒数通过：链接
     */
    public static String millsecondsToMinuteSecondStr(long time) {
        // Integer division drops leftover milliseconds: 125999 ms gives 125 s, which is 2 min and
        // 5 s, so the result is "02:05".
        int totalSeconds = (int) (time / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - minutes * 60;
        StringBuilder stringBuilder = new StringBuilder();
        // Minutes are not capped at 59, so 3725000 ms prints "62:05".
        if (minutes < 10) {
            stringBuilder.append("0" + minutes + ":");
        } else {
            stringBuilder.append(minutes + ":");
        }

        if (seconds < 10) {
            stringBuilder.append("0" + seconds);
        } else {
            stringBuilder.append(seconds);
        }
        return stringBuilder.toString();
    }

    //dip转化像素
    public static int dipToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5,
        // plus 0.5 is 5.0, so 5.
        return (int) (dp * scale + 0.5f);
    }

    //判断Activity是否存活，是否被销毁了
    public static boolean isActivityAlive(Activity activity) {
        return (activity != null && !activity.isFinishing());
    }

    //获取系统亮度
    public static int getSystemBrightness(Activity activity) {
        // Returns 125 when the setting is not found.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,125);
    }


    //设置窗口亮度
    public static void changeBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Divides by 100, so a value of 50 gives a window brightness of 0.5 on the 0 to 1 scale.
        lp.screenBrightness = (float) brightness / 100;
        window.setAttributes(lp);
    }
}
