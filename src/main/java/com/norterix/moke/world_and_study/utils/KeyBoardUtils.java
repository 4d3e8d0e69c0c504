/*
 * Shows or hides the soft keyboard through the system InputMethodManager. keyBoardHide and
 * keyBoardShow first ask keyBoardIsShown, so each one acts only in one state. showKeyBoard has no
 * such check and always makes the request, while hideKeyBoard and keyHide each test their own
 * active condition first.
 */
package com.norterix.moke.world_and_study.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {


    //判断键盘是否弹起
    public static boolean keyBoardIsShown(Context context) {
        // True means some view is active in the input method.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument check covers the whole input method, not one given view.
        return imm.isActive();
    }

    public static void keyBoardHide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can return null when no view has focus; the check below then skips
        // hiding.
        View focusView = activity.getCurrentFocus();
        // Hides only when input is active and a view holds focus.
        if (keyBoardIsShown(activity) && focusView != null)
            imm.hideSoftInputFromWindow(focusView
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
    }

    public static void keyBoardShow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests focus only when no input is active, then forces display.
        if (!keyBoardIsShown(context)) {
            // Focus is requested before showing, so the keyboard attaches to this view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED); // 强制显示键盘
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyBoard(Context context, View et) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike keyBoardShow, this forces display without checking whether input is already
        // active.
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyBoard(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Checks whether this particular view is active, not just any view.
        if (imm.isActive(view))
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * 隐藏软键盘
     */
    public static void keyHide(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the application window token from v, so any view attached to that window can
            // serve as the handle.
            imm.hideSoftInputFromWindow(
                    v.getApplicationWindowToken(), 0);
        }
    }
}
