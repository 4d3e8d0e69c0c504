package com.norterix.moke.utils;

import android.text.TextUtils;

/**
 * Text checks for forms.
 */
public class FontUtil {

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
