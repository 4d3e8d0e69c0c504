/*
 * Converts an audition string into a duration in milliseconds.
 */
package com.norterix.moke.home;

public class SongUtil {
    public static long getAudition(String audition) {
        // "1" gives 1000. Any other number n gives (n+1)*10000, e.g. "2" → 30000 and "0" → 10000.
        // A non-numeric string throws NumberFormatException.
        return audition.equals("1") ? 1000 : (Integer.valueOf(audition) + 1) * 10 * 1000;
    }
}
