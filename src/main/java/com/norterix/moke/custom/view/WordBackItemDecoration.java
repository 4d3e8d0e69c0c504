/*
 * Gives each list item 5 dp of space on its left and right. Top and bottom of outRect are left as
 * passed in.
 */
package com.norterix.moke.custom.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 背景色/纹理选择列表的间距：每项左右各留 5dp
 */
public class WordBackItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The system density is used and the product is truncated, not rounded. Example: a density of
     * 2.75 gives 13 px.
     */
    private final int mSpace = (int) (5 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = mSpace;
    }
}
