/*
 * Time formatting helpers built on SimpleDateFormat in the default locale and time zone. The
 * fixed-pattern formatters turn epoch milliseconds into dates. formatTime4 gives a relative "just
 * now / hours ago" label, and formatTime8 gives a mm:ss duration. changeCount caps badge counts at
 * "99+".
 */
package com.norterix.moke.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Durations in milliseconds; the L suffix keeps the products in long arithmetic so they do not
     * overflow int.
     */
    private static final long year = 365 * (24 * 60 * 60 * 1000L);
    private static final long month = 31 * (24 * 60 * 60 * 1000L);
    private static final long day = 24 * 60 * 60 * 1000L;
    private static final long hour = 60 * 60 * 1000L;
    private static final long minute = 60 * 1000L;

    public static String formatTime(long strTime) {
        Date date = new Date(strTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(date);
    }

    public static String formatTime2(long strTime) {
        Date date = new Date(strTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static String formatTime3(long strTime) {
        Date date = new Date(strTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(date);
    }

    public static String formatTime4(long messageCreateTime) {
        // A timestamp in the future gives a negative difference, which is below hour and reads as
        // "刚刚".
        long valueTime = System.currentTimeMillis() - messageCreateTime;
        if (valueTime < hour) {
            return "刚刚";
        } else if (valueTime >= hour && valueTime < day) {
            // Integer division truncates, e.g. 2.5 hours elapsed (9,000,000 ms) gives 2 and
            // "2小时前"; from one day on the date is shown in yyyy-MM-dd form.
            return valueTime / hour + "小时前";
        } else if (valueTime >= day) {
            return formatTime2(messageCreateTime);
        }
        return "刚刚";
    }

    public static String formatTime5(long messageCreateTime) {
        // The result is whole minutes with no sign, e.g. 150000 ms gives 2, and -150000 ms also
        // gives "2".
        long nm = 1000 * 60;// 一分钟的毫秒数
        // 计算差多少分钟
        int strTime = (int) (messageCreateTime / nm);
        return String.valueOf(Math.abs(strTime));
    }

    public static String formatTime6(long time){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static String formatTime7(int time){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("ss``");
        return format.format(date);
    }

    public static String formatTime8(int time){
        // Treats time as milliseconds of duration, e.g. 125000 gives 2 minutes and 5 seconds,
        // formatted "02:05"; minutes are not wrapped at 60.
        int minute=time/1000/60;
        int second=time/1000%60;
     String gg= String.format("%02d:%02d",minute,second);
        return  gg;
    }

    public static String changeCount(int total) {
        String result = "";
        // Zero and anything up to 99, negatives included, are shown as plain numbers; 100 or more
        // becomes "99+".
        if (total != 0) {
            if (total > 99) {
                result = "99+";
            } else {
                result = String.valueOf(total);
            }
        } else {
            result = String.valueOf(total);
        }
        return result;
    }
}
