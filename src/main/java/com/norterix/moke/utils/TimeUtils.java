package com.norterix.moke.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: a play position or length in milliseconds, and a date from a millisecond stamp.
 */
public class TimeUtils {

    /** e.g. 65000 -> "01:05", 3725000 -> "01:02:05". */
    public static String stringForTime2(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /** Whole minutes in a millisecond length, e.g. 185000 -> "3". */
    public static String stringForTimeMinute(long timeMs) {
        return String.valueOf(timeMs / 60000);
    }

    /** e.g. "2019-03-13 10:20:30". */
    public static String stampToDate(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMs));
    }
}
