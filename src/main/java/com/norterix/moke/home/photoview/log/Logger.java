/*
 * Logging contract with verbose, debug, info, warning and error levels; each level takes a tag and
 * message, with an optional Throwable overload, and returns an int in the manner of
 * android.util.Log.
 */
package com.norterix.moke.home.photoview.log;

/**
 * @function : An clone of the android.util.Log class.
 */
public interface Logger {

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);
}
