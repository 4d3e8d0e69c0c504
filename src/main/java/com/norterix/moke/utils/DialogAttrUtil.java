/*
 * Resizes and positions dialog windows by editing the window's LayoutParams and writing them back.
 * Callers choose among three fixed placements: bottom with width from WindowHWUtil, centre with a
 * caller-given size, or bottom with a caller-given size. Each method must run on a dialog whose
 * window exists.
 */
package com.norterix.moke.utils;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

public class DialogAttrUtil {

    public static void setAttr(AlertDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // setAttributes below pushes the edited params back so the window re-lays out with the new
        // size and gravity.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowHWUtil.getWidth(UIUtils.getContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Width and height may be pixel sizes or LayoutParams constants such as MATCH_PARENT or
     * WRAP_CONTENT.
     */
    public static void setAttrBySelf(Dialog dialog, int width, int height) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same as setAttrBySelf but anchored to the bottom instead of the centre.
     */
    public static void setAttrBottom(Dialog dialog, int width, int height) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }
}
