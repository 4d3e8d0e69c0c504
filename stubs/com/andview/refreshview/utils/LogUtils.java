// Stand-in for XRefreshView 3.6 (com.andview.refreshview): its logger.
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("XRefreshView", String.valueOf(msg));
    }
}
