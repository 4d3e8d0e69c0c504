package com.norterix.moke.view;

import android.content.Context;

import com.norterix.moke.utils.SpUtil;

/**
 * Settings of the older screens, kept in the same preferences as SpUtil.
 */
public class SharedPreferencesUtil {

    public static void saveStringData(Context context, String key, String value) {
        SpUtil.saveStringData(context, key, value);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return SpUtil.getStringData(context, key, defValue);
    }
}
