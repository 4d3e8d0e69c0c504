package com.norterix.moke.custom.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 描述 帮助控件做缩放动画的工具类
 */
public class ViewScaleHelperUtil {

    /**
     * @param preScale 初始缩放比例
     * @param scale    缩放比例
     */
    public static void setScaleX(View view, float preScale, float scale) {
        // The view jumps to preScale, then animates to scale and stays there.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, preScale, scale);
        animator.start();
    }

    /**
     * @param preScale 初始缩放比例
     * @param scale    缩放比例
     */
    public static void setScaleY(View view, float preScale, float scale) {
        // Same as setScaleX on the vertical axis. Call both to scale the view evenly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, preScale, scale);
        animator.start();
    }

}
