// Stand-in for com.code.library.utils.DeviceInfoUtils: device screen metrics.
package com.code.library.utils;

import android.content.Context;

public class DeviceInfoUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
