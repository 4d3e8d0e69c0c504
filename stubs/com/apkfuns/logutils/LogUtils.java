// Stand-in for LogUtils (com.apkfuns.logutils): writes objects and formatted messages to logcat.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object object) {
        // Plain toString here; LogUtils itself lays out collections, maps and JSON readably.
        Log.e(TAG, object instanceof Object[] ? Arrays.deepToString((Object[]) object) : String.valueOf(object));
    }

    public static void e(String message, Object... args) {
        String text = message;
        if (args != null && args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (RuntimeException e) {
                text = message + " " + Arrays.deepToString(args);
            }
        }
        Log.e(TAG, String.valueOf(text));
    }
}
