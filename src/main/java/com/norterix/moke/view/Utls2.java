/*
 * Turns a millisecond-epoch string into date and 24-hour time text, separated by two spaces, in
 * the default time zone.
 */
package com.norterix.moke.view;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utls2 {
    public static String getMilliToDate(String ms) {
        Date date = new Date(Long.valueOf(ms));
        // 格式化日期  
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd  HH:mm:ss");
       return formatter.format(date);
    }
}
