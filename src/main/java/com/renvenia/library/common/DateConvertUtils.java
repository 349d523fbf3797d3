/*
 * Formats millisecond timestamps as text and parses one full pattern back. Each call builds its
 * own SimpleDateFormat, which works in the device's default time zone.
 */
package com.renvenia.library.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换（毫秒时间戳 &lt;-&gt; 文字）
 */
public class DateConvertUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒；格式不对时为 0
     */
    public static long getToLong(String time) {
        try {
            // A null time ends up in the NullPointerException branch and also returns 0.
            return new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            LogUtils.E("getToLong: " + time);
            return 0;
        }
    }

    /**
     * 时:分，如 19:30
     */
    public static String longToHourMinute(long time) {
        return format("HH:mm", time);
    }

    /**
     * 月日，如 06月01日
     */
    public static String longToMonthDay(long time) {
        return format("MM月dd日", time);
    }

    /**
     * 年-月-日 时:分，如 2030-06-01 19:30
     */
    public static String longToStr(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 年-月-日，如 2030-06-01
     */
    public static String longToDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 一段时长（毫秒）不足一小时的分钟数，两位，如 05
     */
    public static String longToMinute(long duration) {
        // Example: 3,900,000 ms is 65 minutes; 65 % 60 leaves 5, printed as "05".
        return String.format(Locale.CHINA, "%02d", duration / 60000L % 60);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
