/*
 * Gives alert dialogs a common look: they cannot be dismissed by an outside touch, are seven
 * eighths of the WindowHWUtil width wide, and wrap their content in height.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.norterix.moke.custom.util.WindowHWUtil;

public class DialogUtil {
    public static void configDialog(AlertDialog dialog, Context context) {
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Dividing before multiplying truncates first, e.g. 1001 gives 125 * 7 = 875.
        layoutParams.width = (WindowHWUtil.getWidth(context) / 8) * 7;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

}
