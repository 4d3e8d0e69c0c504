/*
 * A RecyclerView subclass that only forwards its two constructors and adds no behaviour of its
 * own.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 作品瀑布流列表
 */
public class PTRecycleView extends RecyclerView {

    public PTRecycleView(Context context) {
        super(context);
    }

    public PTRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
