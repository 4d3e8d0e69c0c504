// Stand-in for PictureSelector 2 (library not served by any registry): formats a duration.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    /** Milliseconds as mm:ss, rounded to the second. */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000f);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
