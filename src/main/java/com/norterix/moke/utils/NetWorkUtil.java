package com.norterix.moke.utils;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NetWorkUtil {
    /**
     * 设置网络获取数据时是否展示数据
     *
     * @param view1
     * @param view1Visible
     * @param view2
     * @param view2Visible
     * @param view3
     * @param view3Visible
     * @param view4
     * @param view4Visible
     */
    public static void setViewVisible(ProgressBar view1, int view1Visible, ViewGroup view2, int view2Visible, ImageView view3, int view3Visible, TextView view4, int view4Visible) {
        // Each int is a View visibility constant such as VISIBLE or GONE. All four views must be
        // non-null.
        view1.setVisibility(view1Visible);
        view2.setVisibility(view2Visible);
        view3.setVisibility(view3Visible);
        view4.setVisibility(view4Visible);
    }

    /**
     * 设置网络获取数据时是否展示数据(无网络情况或者服务器错误情况)
     *
     * @param view1
     * @param view1Visible
     * @param view3
     * @param view3Visible
     * @param view4
     * @param view4Visible
     */
    public static void setViewVisible(ProgressBar view1, int view1Visible, ImageView view3, int view3Visible, TextView view4, int view4Visible) {
        // Used for the no-network or server-error state. The content ViewGroup is left as it is.
        view1.setVisibility(view1Visible);
        view3.setVisibility(view3Visible);
        view4.setVisibility(view4Visible);
    }
}
