// Stand-in for MusicLibrary (library not served by any registry): logging.
package com.lzx.musiclibrary.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "MusicLibrary";

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
