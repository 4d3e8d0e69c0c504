/*
 * Item decoration that gives every list item an equal margin on all sides.
 */
package com.norterix.moke.home.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norterix.moke.custom.util.WindowHWUtil;

/**
 * Spaces the two lines of a couplet apart.
 */
public class LibraryCoupletDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8 dp in pixels on each side, so two neighbouring items end up 16 dp apart.
        int space = WindowHWUtil.dp2px(8);
        outRect.set(space, space, space, space);
    }
}
