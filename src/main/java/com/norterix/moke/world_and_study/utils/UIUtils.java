package com.norterix.moke.world_and_study.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.norterix.moke.App;

/**
 * The application context, its resources and the main-thread handler.
 */
public class UIUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return App.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    /** Runs task on the main thread: at once when already there, else posted. */
    public static void postSafelyTask(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Status bar of colorRes over the content, with dark or light icons. */
    public static void setImmersionBar(Activity activity, boolean darkFont, int colorRes, float alpha) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .statusBarColor(colorRes)
                .statusBarDarkFont(darkFont, alpha)
                .init();
    }
}
