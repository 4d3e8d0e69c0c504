package com.norterix.moke.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * dp/sp to pixels, and hiding the soft keyboard.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float dp2Px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static float sp2px(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    /**
     * Width of a voice-message bar: 60dp, growing with the seconds up to the screen width less 120dp.
     */
    public static int getVoiceLineWight(Context context, int seconds) {
        int min = (int) dp2Px(context, 60);
        int max = context.getResources().getDisplayMetrics().widthPixels - (int) dp2Px(context, 120);
        int width = min + (int) dp2Px(context, seconds * 3);
        return Math.max(min, Math.min(width, max));
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
