/*
 * Static UI helpers that act on the views, window or context the caller passes in. They pick a
 * promotion badge image from an activity label, recolour the status bar, and copy text to the
 * clipboard. No state is kept between calls.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.bean.StudyLessonsBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

public class ActivityUtil {
    /**
     * 添加活动字样
     *
     * @param img
     * @param lessonInfoList
     */
    public static void setCurrentActivity(ImageView img, StudyLessonsBean.LessonInfoList lessonInfoList) {
        // Calling equals on the resource string means a null activityShowVal is safe and falls
        // through to the limit_free badge, as does any label matching neither string.
        if (UIUtils.getString(R.string.limit_price).equals(lessonInfoList.activityShowVal)) {
            img.setImageResource(R.mipmap.limit_price);
        } else if (UIUtils.getString(R.string.limit_discounts).equals(lessonInfoList.activityShowVal)) {
            img.setImageResource(R.mipmap.limit_discounts);
        } else {
            img.setImageResource(R.mipmap.limit_free);
        }
    }

    /**
     * 将状态栏设置成黑色
     *
     * @param mActivity
     */
    public static void setTitleColorBlack(Activity mActivity) {
        // Below API 21 nothing changes; the window flag must be added before setting the colour,
        // or the status bar background is not drawn by the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.black));
        }
    }

    /**
     * 将状态栏设置成白色
     *
     * @param mActivity
     */
    public static void setTitleColorWhite(Activity mActivity) {
        // Same as the black variant but uses color_fcfcfc; on devices below API 21 the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.color_fcfcfc));
        }
    }

    /**
     * Replaces whatever is currently on the system clipboard with a plain-text clip; label is the
     * clip's description, content its text.
     */
    public static void copyText(Context context, String label, String content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData myClip = ClipData.newPlainText(label, content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(myClip);
    }


}
