/*
 * A DrawerLayout whose scrim color is transparent, so opening a drawer does not dim the content
 * behind it.
 */
package com.norterix.moke.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 抽屉打开时不给内容区加暗色遮罩的 DrawerLayout
 */
public class OverlayDrawerLayout extends DrawerLayout {

    public OverlayDrawerLayout(Context context) {
        this(context, null);
    }

    public OverlayDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrimColor(Color.TRANSPARENT);
    }
}
