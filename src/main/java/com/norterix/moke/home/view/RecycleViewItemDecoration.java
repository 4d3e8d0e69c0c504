package com.norterix.moke.home.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item the same left, top, right and bottom insets in pixels.
 */
public class RecycleViewItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeft, mTop, mRight, mBottom;

    public void setItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
