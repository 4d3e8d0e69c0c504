package com.norterix.moke.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class SystemUtils {

    /** Shows the soft keyboard when it is hidden, hides it when it is shown. */
    public static void autoInputmethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
