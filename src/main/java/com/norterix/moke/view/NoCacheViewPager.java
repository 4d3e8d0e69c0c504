/*
 * A ViewPager subclass that only forwards its two constructors.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 只保留当前页两侧各一页的 ViewPager
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds no methods, so an implementation can be passed anywhere a
     * ViewPager.OnPageChangeListener is expected.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
