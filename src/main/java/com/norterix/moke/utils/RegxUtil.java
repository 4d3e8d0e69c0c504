package com.norterix.moke.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class RegxUtil {

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobiles(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1[3-9]\\d{9}");
    }
}
