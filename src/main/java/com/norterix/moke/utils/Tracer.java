/*
 * Logs a method name with the current wall-clock milliseconds at error level under the Tracer tag.
 * Both methods write the same format, so subtracting two entries gives elapsed time.
 */
package com.norterix.moke.utils;

import android.util.Log;

public final class Tracer {
    public static final String TRACER = "Tracer";

    public static void beginTrace(String method) {
        Log.e(TRACER, method + ":" + System.currentTimeMillis());
    }

    public static void logTime(String method) {
        Log.e(TRACER, method + ":" + System.currentTimeMillis());
    }
}
