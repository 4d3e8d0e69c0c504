/*
 * Sets an activity's status bar to a fixed yellow color resource.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.WindowManager;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.UIUtils;

/**
 * 设置沉浸式状态栏
 */
public class WindowTitleUtil {
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setTitleColor(Activity context) {
        // The window must draw system bar backgrounds for the setStatusBarColor call to take
        // effect; both calls need API 21, hence the annotation.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        context.getWindow().setStatusBarColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
    }
}
