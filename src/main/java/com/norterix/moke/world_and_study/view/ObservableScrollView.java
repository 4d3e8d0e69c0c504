/*
 * A ScrollView that passes each change of its scroll position, new and old offsets, to one
 * OnScrollListener after the ScrollView's own handling.
 */
package com.norterix.moke.world_and_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.norterix.moke.world_and_study.listener.OnScrollListener;

/**
 * 可监听滑动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One listener at a time: a new one replaces the old, and null stops the reports.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }
}
