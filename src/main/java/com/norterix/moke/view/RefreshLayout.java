/*
 * Adds pull-up loading to the swipe-to-refresh container. dispatchTouchEvent records where a touch
 * goes down. When the finger is released after an upward drag of more than 50 pixels, and the last
 * child list shows its final item, it calls the listener once. mLoading then blocks further calls
 * until the caller resets it with setLoading(false).
 */
package com.norterix.moke.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新之外，列表滑到底部时上拉加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private float mDownY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen Y is used, so the list scrolling during the drag does not shift the
            // reference point.
            mDownY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && mDownY - ev.getRawY() > 50 && atBottom() && !mLoading && mOnLoadListener != null) {
            // Set before onLoad, so a listener that calls setLoading(false) synchronously is not
            // overwritten afterwards; for example, down at 900 and up at 820 is 80 > 50 and
            // counts.
            mLoading = true;
            mOnLoadListener.onLoad();
        }
        // Every event still reaches the superclass, so pull-to-refresh and child scrolling keep
        // working.
        return super.dispatchTouchEvent(ev);
    }

    private boolean atBottom() {
        View child = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (child instanceof AbsListView) {
            AbsListView list = (AbsListView) child;
            // Only a last child that is an AbsListView is checked, and an empty list never counts
            // as at the bottom.
            return list.getCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1;
        }
        return false;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
