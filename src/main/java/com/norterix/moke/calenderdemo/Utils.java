/*
 * Calendar helpers for the current month, using the device's default time zone and locale: the
 * month's day count, the weekday of its first day, and a timestamp's month as two digits.
 */
package com.norterix.moke.calenderdemo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历用的日期工具
 */
public class Utils {

    /** 本月天数 */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 本月 1 号是星期几：周一为 1 … 周日为 7 */
    public static int getCurrentMonthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Subtracting 1 makes Sunday 0, which
        // is then mapped to 7. For example, a month starting on Wednesday gives 4 − 1 = 3.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;
    }

    /** 月份，两位数字 */
    public static String getTime(long time) {
        return new SimpleDateFormat("MM", Locale.CHINA).format(new Date(time));
    }
}
